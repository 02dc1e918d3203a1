/*
 * Click listener for an item of a bd_2.a. On a click it passes an empty string and its stored text
 * to the a method of owner.this$0.
 */
package app.pay2;

import android.view.View;

import com.unionpay.mobile.android.nocard.views.bd_2;

import strings.StringTable;

public final class BdItemClickListener implements View.OnClickListener {
    public final bd_2.a owner;
    public final int index;
    public final String tag;
    public final String text;

    public BdItemClickListener(bd_2.a  owner, int index, String tag, String text) {
        this.owner = owner;
        this.index = index;
        this.tag = tag;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        String[] table = StringTable.entries;
        owner.this$0.a("", text);
    }
}
