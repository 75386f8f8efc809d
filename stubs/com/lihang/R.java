// Stands in for the R class of the ShadowLayout library (com.lihang), which no registry serves:
// only the id the app reads through it, the same resource as the app's own R.id.checkbox.
package com.lihang;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int checkbox = com.cydalin.virtuallocation.R.id.checkbox;
    }
}
