/*
 * Binds strings to tag views for the XUI flow layout: each item is inflated from the tag item
 * layout, and its string is written into the tag's text view.
 */
package com.meldedex.battextgen.adapter.base.tag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(TextView textView, String s, int position) {
        textView.setText(s);
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The text view found here is the holder that convert later receives.
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
