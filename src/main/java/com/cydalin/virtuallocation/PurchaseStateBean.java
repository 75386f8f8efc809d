/*
 * Holds one flag, fixed at construction, saying whether a purchase succeeded.
 */
package com.cydalin.virtuallocation;

public class PurchaseStateBean {
    public boolean isPurchaseSuccess;

    public PurchaseStateBean(boolean isPurchaseSuccess){
        this.isPurchaseSuccess = isPurchaseSuccess;
    }
}
