/*
 * Binds a list of order beans to rows in one of two layouts, chosen once by the type given to the
 * constructor. Type 1 rows show the fill counts and an open or closed state, and they pass the
 * row's id to the listener when cancel is tapped. Rows of any other type show the trade total
 * instead.
 */
package com.zenvavo.shijianlin.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvavo.shijianlin.Bean.GuanLiWeiTuoBean;
import com.zenvavo.shijianlin.R;

import java.util.List;

/**
 * Rows of type 1 are open orders with a cancel control (委托管理); other types are done trades
 * with their total (交易记录).
 */
public class GuanLiWeiTuoAdapter2 extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<GuanLiWeiTuoBean> listItems;
    private final OnWtglItemListener onItemClick;
    /**
     * Fixed for the adapter's life, so every row uses the same layout and a recycled row always
     * has the views this type needs.
     */
    private final int Beantype;

    /**
     * Receives the id of the row whose cancel control was tapped; the adapter takes no other
     * action on cancel.
     */
    public interface OnWtglItemListener {
        void OnWtglItemCliek(String id);
    }

    public GuanLiWeiTuoAdapter2(Context context, List<GuanLiWeiTuoBean> listItems, OnWtglItemListener onItemClick, int Beantype) {
        this.mInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.onItemClick = onItemClick;
        this.Beantype = Beantype;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GuanLiWeiTuoBean bean = listItems.get(position);
        // Recycled rows are reused as they are; every field is set again below, so no value from
        // an earlier bean remains.
        if (convertView == null) {
            // Type 1 inflates wtgl_item and any other value jyjl_item; for example, type 2 gives
            // trade-record rows.
            convertView = mInflater.inflate(Beantype == 1 ? R.layout.wtgl_item : R.layout.jyjl_item, parent, false);
        }
        // Fields shared by both layouts; null values show as empty.
        text(convertView, R.id.item_time, bean.getEntrust_Time());
        text(convertView, R.id.item_type, bean.getTradeType());
        text(convertView, R.id.item_money, bean.getMoney());
        text(convertView, R.id.item_number, bean.getNumber());
        if (Beantype == 1) {
            text(convertView, R.id.item_ok_number, bean.getOk_number());
            text(convertView, R.id.item_rest, bean.getRest_numer());
            ((TextView) convertView.findViewById(R.id.item_state)).setText(
                    "0".equals(bean.getState()) ? R.string.state_open : R.string.state_closed);
            ((Button) convertView.findViewById(R.id.item_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnWtglItemCliek(bean.getId());
                }
            });
        } else {
            text(convertView, R.id.item_total, bean.getZongmoney());
        }
        return convertView;
    }

    /**
     * Requires the view with this id to be a TextView in the row's layout.
     */
    private static void text(View row, int id, String value) {
        ((TextView) row.findViewById(id)).setText(value);
    }
}
