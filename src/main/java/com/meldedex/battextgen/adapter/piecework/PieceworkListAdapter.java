/*
 * Binds Piecework records into RecyclerView rows through XUI's BaseRecyclerAdapter, with every row
 * using adapter_piecework_list_item. bindData fills in the date, class, hours, allowance,
 * deduction, hourly rate and a computed total. It hides the second row when that row would be
 * empty. A tap on the remark sends the record id to the callback set with setCallback.
 */
package com.meldedex.battextgen.adapter.piecework;

import android.view.View;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.PieceworkListCallback;
import com.meldedex.battextgen.utils.MyUtil;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class PieceworkListAdapter extends BaseRecyclerAdapter<Piecework> {

    private PieceworkListCallback callback;

    public void setCallback(PieceworkListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.adapter_piecework_list_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Piecework item) {
        holder.text(R.id.tv_date, MyUtil.formatDate(item.getTimemillis()));
        holder.text(R.id.tv_classes, item.getClasses().getName());
        holder.text(R.id.tv_num, item.getNum() + "(小时)");
        holder.text(R.id.tv_butie, item.getDayAddMoney() + "(元)");
        holder.text(R.id.tv_koukuan, item.getDayDelMoney() + "(元)");
        //判断是否有备注
        boolean beizhu = true;
        // A remark counts only if it is non-null and not blank after trimming, so "  " counts as
        // no remark.
        if ((item.getBeiZhu() == null) || ("".equals(item.getBeiZhu().trim()))) {
            beizhu = false;
        }
        //补贴、扣款、备注都没有，则不需要显示
        if ((Float.valueOf(item.getDayAddMoney()) <= 0) && (Float.valueOf(item.getDayDelMoney()) <= 0) && !beizhu) {
            holder.visible(R.id.fl_row2, View.GONE);
        } else {
            holder.visible(R.id.fl_row2, View.VISIBLE);
        }
        //备注
        if (!beizhu) {
            holder.text(R.id.tv_beizhu, "无");
            holder.textColorId(R.id.tv_beizhu, R.color.black);
            holder.click(R.id.tv_beizhu, null);
        } else {
            holder.text(R.id.tv_beizhu, "查看备注");
            holder.textColorId(R.id.tv_beizhu, R.color.colorPrimary);
            holder.click(R.id.tv_beizhu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onShowRemark(item.getId());
                }
            });
        }
        //当前使用的小时工资
        holder.text(R.id.tv_unitprice, item.getUnitprice().getPrice() + "元/时(" + item.getUnitprice().getName() + ")");
        //计算总收入=小时工数*工资 + 补贴 - 扣款
        holder.text(R.id.tv_totalmoney, MyUtil.formatMoney(((Float.valueOf(item.getUnitprice().getPrice()) * Float.valueOf(item.getNum()) + Float.valueOf(item.getDayAddMoney())) - Float.valueOf(item.getDayDelMoney()))) + "(元)");
    }
}
