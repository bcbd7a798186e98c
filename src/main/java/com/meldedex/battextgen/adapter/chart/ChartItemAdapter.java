/*
 * Shows editable chart items as numbered rows with alternating background colours. Text watchers
 * write edits to the name and number fields straight back into the matching ChartItem, so the list
 * passed in holds the latest text. The delete button removes the item from that same list and
 * refreshes the adapter.
 */
package com.meldedex.battextgen.adapter.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.model.chart.ChartItem;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class ChartItemAdapter extends ArrayAdapter<ChartItem> {
    /**
     * The same list that the base adapter reads, so removing from it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<ChartItem> items;
    private int layoutResId;

    public ChartItemAdapter(@NonNull Context context, int resource, @NonNull List<ChartItem> list) {
        super(context, resource, list);
        layoutResId = resource;
        this.items = list;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ChartItem item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(layoutResId,parent,false);
        view.setId(item.getId());

        LinearLayout row=view.findViewById(R.id.row_listview);
        // Position is zero-based, so rows shown as 2., 4., … (positions 1, 3, …) are white and the
        // rest are gray.
        if ((position +1) %2==0){
            row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_gray_9));
        }

        TextView textView_no = view.findViewById(R.id.item_no_textview);
        textView_no.setText((position + 1) + ".");

        EditText editText_name = view.findViewById(R.id.item_name_edittext);
        // The watcher is attached before setText, so the first setText also fires afterTextChanged
        // and writes the same name back to the item.
        editText_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenating with an empty string turns the Editable into a plain String.
                item.setName(""+s);

            }
        });
        editText_name.setText(item.getName());

        EditText editText_num = view.findViewById(R.id.item_num_edittext);
        editText_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is stored as text and is not parsed here.
                item.setNumStr(""+s);

            }
        });
        editText_num.setText(item.getNumStr());

        RoundButton btn_del=view.findViewById(R.id.btn_del);

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this row was built; notifyDataSetChanged
                // then rebuilds the rows, so the numbering and colours move up.
                items.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
