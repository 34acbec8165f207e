/*
 * Binds order rows in a RecyclerView: order number, a state label, and up to two action buttons.
 * Which buttons show depends on payment and logistics status. Clicks on pay, on the second button
 * and on the whole row go to one optional listener, together with the bound position; the adapter
 * performs no action itself. The list is the caller's and is used as it is, so the caller must
 * notify the adapter after changing it.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.DingDanInfo;

import java.util.List;

/**
 * 我的订单列表：订单号、状态；待付款的订单可去支付或取消，有物流的订单可查看物流。
 */
public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.DingdanHolder> {

    private final Context mContext;
    private final List<DingDanInfo.OrderList> mDatas;
    /**
     * Optional. While it is null, every click is ignored.
     */
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onPayClick(View v, int position);

        /**
         * Fired for the second button whether it reads "取消订单" or "查看物流". The listener has to check
         * the order at that position to tell the two apart.
         */
        void onCancleClick(View v, int position);

        void onItemClick(View v, int position);
    }

    public DingdanAdapter(Context context, List<DingDanInfo.OrderList> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public DingdanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DingdanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dingdan, parent, false));
    }

    @Override
    public void onBindViewHolder(DingdanHolder holder, final int position) {
        DingDanInfo.OrderList order = mDatas.get(position);
        holder.tvOrderId.setText("订单号：" + order.OrderId);
        holder.tvState.setText(stateText(order.State));
        // Both flags compare exact strings, so a null State or KuaiDiStatus counts as false.
        boolean unpaid = "0".equals(order.State);
        boolean hasLogistics = "1".equals(order.KuaiDiStatus);
        holder.tvPay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // Logistics takes priority. An unpaid order with KuaiDiStatus "1" shows pay plus "查看物流",
        // not cancel.
        if (hasLogistics) {
            holder.tvCancle.setText("查看物流");
            holder.tvCancle.setVisibility(View.VISIBLE);
        } else if (unpaid) {
            holder.tvCancle.setText("取消订单");
            holder.tvCancle.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets visibility. A recycled holder would otherwise keep the previous
            // row's buttons.
            holder.tvCancle.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind, so a recycled holder reports the position it was
        // last bound to.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPayClick(v, position);
                }
            }
        });
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancleClick(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    private static String stateText(String state) {
        // Null and unlisted codes such as "2" give an empty label.
        if (state == null) {
            return "";
        }
        switch (state) {
            case "0":
                return "待付款";
            case "1":
                return "交易成功";
            case "3":
                return "交易关闭";
            case "4":
                return "已取消";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // A null data list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class DingdanHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvState;
        TextView tvPay;
        TextView tvCancle;

        DingdanHolder(View itemView) {
            super(itemView);
            tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
            tvState = (TextView) itemView.findViewById(R.id.tv_order_state);
            tvPay = (TextView) itemView.findViewById(R.id.tv_order_pay);
            tvCancle = (TextView) itemView.findViewById(R.id.tv_order_cancle);
        }
    }
}
