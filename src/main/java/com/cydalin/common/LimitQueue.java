/*
 * Bounded ring-buffer queue that never rejects an offer: once capacity is reached, each new
 * element overwrites the oldest one. offer, poll, peek and size all take the one ReentrantLock.
 * The iterator takes the same lock for each step while it walks slots from nextTakeIndex. A null
 * slot marks an empty position, which is why null elements are refused and why poll and removeAt
 * clear the slots they vacate.
 */
package com.cydalin.common;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class LimitQueue<E> extends AbstractQueue<E> implements Queue<E>, Serializable
{
    private static final long serialVersionUID = 4361189502222039104L;
    /**
     * Ring storage; its length is the capacity, which must be at least 1 for offer to have a slot
     * to write.
     */
    final Object[] items;
    /**
     * Slot of the oldest element, the one returned by poll and peek.
     */
    int             nextTakeIndex;
    /**
     * Slot the next offer writes; it equals nextTakeIndex both when the buffer is empty and when
     * it is full, so count tells those two cases apart.
     */
    int             nextPutIndex;
    /**
     * Number of held elements, from 0 up to items.length.
     */
    int             count;
    final ReentrantLock lock;

    public LimitQueue(int capacity)
    {
        items = new Object[capacity];
        lock = new ReentrantLock();
    }

    /**
     * 元素满了会覆盖掉最老的元素
     * E e ： 要放入的元素
     *
     * @return 永远是true
     */
    @Override
    public boolean offer(E e)
    {
        checkNotNull(e);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        { //如果当前位置已经有了元素，则 把去的位置 往前移动一格
            // A non-null slot at the put index is the oldest element, left there after the buffer
            // wrapped, so the head moves past it before it is overwritten. Example with capacity
            // 3: after A, B, C the put index wraps to 0, and offering D overwrites A and moves
            // nextTakeIndex to 1, so poll then returns B.
            if (this.items[this.nextPutIndex] != null)
                this.nextTakeIndex = this.inc(this.nextTakeIndex);
            // 将元素放入队列
            this.items[this.nextPutIndex] = e;
            this.nextPutIndex = this.inc(this.nextPutIndex); // 移动put至下一个位置
            // Saturates at capacity, because an overwrite replaces an element rather than adding
            // one.
            this.count = (this.items.length <= this.count ? this.items.length : this.count + 1); // 计算元素数
        }
        finally
        {
            lock.unlock();
        }
        return true;
    }

    /**
     * 取出队列最前面的元素
     */
    @SuppressWarnings("unchecked")
    @Override
    public E poll()
    {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            if (this.count == 0) return null;  // 如果元素数==0,则返回null
            final Object x = this.items[this.nextTakeIndex]; // 取出元素
            // Clearing the slot keeps the null-means-empty rule that offer relies on when it
            // checks for an overwrite.
            this.items[this.nextTakeIndex] = null;
            this.nextTakeIndex = this.inc(this.nextTakeIndex); // 移动nextTakeIndex至下一个位置
            --this.count; // 元素数减一
            return (E)x;
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * 读取队列最前面的值 不会移除
     */
    @SuppressWarnings("unchecked")
    @Override
    public E peek()
    {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            if (this.count == 0) return null;
            return (E)this.items[this.nextTakeIndex];
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * The iterator takes the lock itself in its constructor and in each next and remove call;
     * hasNext reads only the iterator's own counter.
     */
    @Override
    public Iterator<E> iterator() { return new Itr(); }

    @Override
    public int size()
    {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            return this.count;
        }
        finally
        {
            lock.unlock();
        }
    }


    /**
     * Advances an index by one with wrap-around, e.g. with capacity 3, inc(2) gives 0.
     */
    final int inc(int i) { return (++i == this.items.length ? 0 : i); }
    /**
     * Steps an index back with wrap-around, e.g. with capacity 3, dec(0) gives 2.
     */
    final int dec(int i) { return ((i == 0 ? this.items.length : i) - 1); }

    /**
     * Null is rejected because a null slot is how the buffer marks an empty position.
     */
    private static void checkNotNull(Object v)
    {
        if (v == null) throw new NullPointerException("LimitQueue item must not be null!");
    }

    /**
     * Removes the element at position i, shifting the following
     * elements one step towards the head.
     *
     * <p>Call only when holding lock.
     */
    void removeAt(int i)
    {
        final Object[] items = this.items;
        final int take = this.nextTakeIndex;
        // Removing the head only clears it and advances nextTakeIndex. Otherwise each later
        // element is copied one slot toward the head until the put index is reached, and that last
        // slot becomes the new put index. Example: A, B, C in slots 0 to 2 with put index 3;
        // removing slot 1 leaves A, C with slot 2 cleared and put index 2.
        if (i == take) { items[take] = null; this.nextTakeIndex = this.inc(take); }
        else{
            for (;;) {
                int p = this.inc(i);
                if (p == this.nextPutIndex) { items[i] = null;  this.nextPutIndex = i; break; }
                items[i] = items[p];
                i = p;
            }
        }
        --this.count;
    }


    /**
     * Iterator for LimitQueue
     */
    private class Itr implements Iterator<E>
    {
        private int   remaining; //备注:在进入迭代器的那一刻起，栏位值就已经记录了，之后的元素变化不影响该 计数
        private int   nextIndex; //下一个迭代元素的位置
        private E nextItem; //下一个迭代元素
        private int   lastRet; //最后一个迭代元素的位置
        private E lastItem; //当前迭代的元素

        @SuppressWarnings("unchecked")
        Itr()
        {
            final ReentrantLock lock = LimitQueue.this.lock;
            lock.lock();
            try
            {
                lastRet = -1;
                if ((remaining = count) > 0)
                {
                    nextItem = (E)items[nextIndex = nextTakeIndex];
                }
            }
            finally
            {
                lock.unlock();
            }
        }

        @Override
        public boolean hasNext() { return remaining > 0; }

        /**
         * After the read, the advancing loop spends one unit of remaining for each slot it steps
         * over, null ones included, and caches the first non-null element it reaches in nextItem.
         */
        @SuppressWarnings("unchecked")
        @Override
        public E next()
        {
            final ReentrantLock lock = LimitQueue.this.lock;
            lock.lock();
            try
            {
                if (remaining <= 0) throw new NoSuchElementException();
                lastRet = nextIndex;
                // A null slot means the element was removed after the iterator reached it, so the
                // value cached in nextItem is returned and lastItem stays null, which turns a
                // later remove into a no-op.
                E x = (E)items[nextIndex];
                if (x == null) { x = nextItem; lastItem = null; } // 备注:如果有删除当前已经迭代过的元素，则使用缓存值
                else{ lastItem = x; }

                // 移动到下一个非null的元素
                while (--remaining > 0 && (nextItem = (E)items[nextIndex = inc(nextIndex)]) == null);
                return x;
            }
            finally
            {
                lock.unlock();
            }
        }

        /**
         * 备注：在迭代器中删除元素，及删除当前已迭代过的元素，防止影响后续数据的迭代
         */
        @Override
        public void remove()
        {
            final ReentrantLock lock = LimitQueue.this.lock;
            lock.lock();
            try
            {
                final int i = lastRet;  // 备注: 获取要删除的元素的位置
                // remove is allowed once per next; lastRet is reset to -1 so a second call throws.
                if (i == -1) throw new IllegalStateException();
                lastRet = -1;

                E x = lastItem; // 备注: 缓存当前迭代元素
                lastItem = null;     // disable undo, for GC
                // Identity check against the slot: if the slot no longer holds the element that
                // next returned, nothing is removed.
                if (x == null || x != items[i]) return;    // already unlinked

                boolean removingHead = i == nextTakeIndex;
                removeAt(i); // 备注: 删除当前迭代元素

                // removeAt shifted the later elements one slot toward the head, so nextIndex steps
                // back to keep pointing at the same next element; a head removal shifts nothing.
                if (!removingHead) nextIndex = dec(nextIndex); // 备注: removeAt扣减了 nextPutIndex及 nextTakeIndex，这边要同步调整 nextIndex
            }
            finally { lock.unlock(); }
        }
    }
}
