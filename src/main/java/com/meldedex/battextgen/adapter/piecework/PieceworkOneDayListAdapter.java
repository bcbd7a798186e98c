/*
 * Binds Piecework records for a single-day list into adapter_piecework_oneday_list_item rows
 * through XUI's BaseRecyclerAdapter. Unlike the full list, it always shows every field and the
 * remark link. Each row offers edit, delete and remark actions. All of them forward the record id
 * to the callback from setCallback, which must be set before any tap.
 */
package com.meldedex.battextgen.adapter.piecework;

import android.view.View;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.PieceworkOneDayListCallback;
import com.meldedex.battextgen.utils.MyUtil;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class PieceworkOneDayListAdapter extends BaseRecyclerAdapter<Piecework> {

    private PieceworkOneDayListCallback callback;

    public void setCallback(PieceworkOneDayListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.adapter_piecework_oneday_list_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Piecework item) {
        holder.text(R.id.tv_date, MyUtil.formatDate(item.getTimemillis()));
        holder.text(R.id.tv_classes, item.getClasses().getName());
        holder.text(R.id.tv_unitprice, item.getUnitprice().getPrice() + "元/时(" + item.getUnitprice().getName() + ")");
        holder.text(R.id.tv_num, item.getNum() + "(小时)");
        holder.text(R.id.tv_butie, item.getDayAddMoney() + "(元)");
        holder.text(R.id.tv_koukuan, item.getDayDelMoney() + "(元)");
        //计算总收入=小时工数*工资 + 补贴 - 扣款
        holder.text(R.id.tv_totalmoney, MyUtil.formatMoney(((Float.valueOf(item.getUnitprice().getPrice()) * Float.valueOf(item.getNum()) + Float.valueOf(item.getDayAddMoney())) - Float.valueOf(item.getDayDelMoney()))) + "(元)");
        //编辑点击
        holder.click(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEdit(item.getId());
            }
        });
        holder.click(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEdit(item.getId());
            }
        });
        //删除点击
        holder.click(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(item.getId());
            }
        });
        holder.click(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(item.getId());
            }
        });
        //备注点击
        holder.click(R.id.tv_beizhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShowRemark(item.getId());
            }
        });

    }


}
