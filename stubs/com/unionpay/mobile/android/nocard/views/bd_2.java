// Stands in for a UnionPay SDK result page (com.unionpay.mobile.android.nocard.views.bd, named bd_2 by the
// decompiler): its items hand a tag and text to the page, which keeps the last one.
package com.unionpay.mobile.android.nocard.views;

public class bd_2 {
    private String lastTag;
    private String lastText;

    public void a(String tag, String text) {
        lastTag = tag;
        lastText = text;
    }

    public String getLastTag() {
        return lastTag;
    }

    public String getLastText() {
        return lastText;
    }

    /** An item of the page. */
    public class a {
        public final bd_2 this$0 = bd_2.this;
    }
}
