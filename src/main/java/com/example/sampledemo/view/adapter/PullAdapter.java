package com.example.sampledemo.view.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.YHHttpFrameExtend;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import http.model.YHConstant;
import hlgj.jy.xqsj.bean.ListActBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds repair rows. The action code for each row's first button is held in isChecked and the
 * second button's code in isChecked2, both keyed by position. updateList posts that code as
 * actionType.
 */
public class PullAdapter extends BaseAdapter {
    ListActBean list;
    /**
     * Each adapter keeps its own maps. init() replaces them when there are rows.
     */
    Map<Integer, String> isChecked = new HashMap<Integer, String>();
    Map<Integer, String> isChecked2 = new HashMap<Integer, String>();
    AlertDialog myDialog;
    Context context;
    protected ConcurrentHashMap<String, String> mapParam;

    public PullAdapter(ListActBean list, Context context) {
        this.context = context;
        this.list = list;
        mapParam = new ConcurrentHashMap<String, String>();
        // Must run after list is assigned, since init reads its rows.
        init();
    }

    //弹窗
    final void popPayMoney(final int position) {
        // The content view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace an earlier one.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        myDialog = builder.create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.custom_pop_refuse);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing these flags lets the EditText take focus so the soft keyboard can open.
        myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        final TextView btnConfim = (TextView) myDialog.getWindow().findViewById(R.id.text_refuse);
        TextView btnDismiss = (TextView) myDialog.getWindow().findViewById(R.id.text_cancel);
        final EditText input = (EditText) myDialog.getWindow().findViewById(R.id.edit_input);
        btnDismiss.setOnClickListener(new DismissClickListener(this));
        // Confirm posts action "3" with the typed text as the reason.
        btnConfim.setOnClickListener(new SubmitClickListener(this, input, position));
    }

    @Override
    public int getCount() {
        // A null row list and an empty one both count as 0.
        return list.getRows() == null || list.getRows().size() == 0 ? 0 : list.getRows().size();
    }

    @Override
    public Object getItem(int pos) {
        return list.getRows().get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position, so ids shift when a row is removed.
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ListActBean.RowsEntity infos = (ListActBean.RowsEntity) getItem(pos);
        ViewHolder holder = null;
        // Row views are recycled, so the holder is built only for a new view.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = View.inflate(context, R.layout.adapter_app_list, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.typeText = (TextView) convertView.findViewById(R.id.text_type);
            holder.stateText = (TextView) convertView.findViewById(R.id.txt_status);
            holder.firstButton = (TextView) convertView.findViewById(R.id.btn_action);
            holder.secondButton = (TextView) convertView.findViewById(R.id.btn_second_action);
            holder.commentText = (TextView) convertView.findViewById(R.id.text_comment);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each status branch sets button visibility explicitly, because a recycled view keeps the
        // previous row's settings.
        holder.timeText.setText(infos.getCreateTime());
        if (!TextUtils.isEmpty(infos.getRepairContent())) {
            holder.contentText.setText(infos.getRepairContent());
            holder.iconView.setBackgroundResource(R.drawable.logo_blue);
        } else {
            holder.contentText.setText(infos.getAddr());
            holder.iconView.setBackgroundResource(R.drawable.logo_green);
        }
        holder.typeText.setText(infos.getRepairType());
        holder.stateText.setText(infos.getStateName());
        // Only category "1" gets action buttons. Every other category gets a single details
        // button.
        if (YHConstant.categoId.equals("1")) {
            // The status, dispatch, auto-send and comment fields are compared with equals on the
            // value itself, so none of them may be null.
            if (infos.getStatus().equals("1")) {
                // 待处理
                if (infos.getRepairDispatch().equals("1") && infos.getRepairPhone().equals("")) {
                    //独立接单
                    list.getRows().get(pos).setIsState("0");
                    holder.firstButton.setVisibility(View.GONE);
                    holder.commentText.setVisibility(View.GONE);
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setText(context.getResources().getString(
                            R.string.jdjd));
                    // "0" marks a hidden first button. The second button posts "1".
                    isChecked.put(pos, "0");
                    isChecked2.put(pos, "1");
                } else if (infos.getRepairDispatch().equals("2") && infos.getIsAutoSend().equals("1")) {
                    //自动派单
                    list.getRows().get(pos).setIsState("1");
                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.commentText.setVisibility(View.GONE);
                    holder.firstButton.setText("暂不接受");
                    holder.secondButton.setText("接受订单");
                    // First button posts "5", which removes the row on success. Second posts "6".
                    isChecked.put(pos, "5");
                    isChecked2.put(pos, "6");
                } else {
                    //独立接/单，手动派单
                    list.getRows().get(pos).setIsState("2");
                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.commentText.setVisibility(View.GONE);
                    holder.firstButton.setText("暂不处理");
                    holder.secondButton.setText("立即处理");
                    // Code "3" makes the first button open the reason dialog instead of posting
                    // directly.
                    isChecked.put(pos, "3");
                    isChecked2.put(pos, "2");
                }
            } else if (infos.getStatus().equals("2")) {
                // 处理中更显文字
                holder.firstButton.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.VISIBLE);
                holder.secondButton.setText("已经完成");
                // Second button posts "4", which moves the row to status "3" on success.
                isChecked.put(pos, "0");
                isChecked2.put(pos, "4");
            } else if (infos.getStatus().equals("3")) {
                // 已完成,显示文字
                holder.secondButton.setVisibility(View.GONE);
                holder.firstButton.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                if (infos.getIsComment().equals("0")) {
                    holder.commentText.setText("等待业主评价");
                } else {
                    holder.commentText.setText("业主已评价");
                }
            } else if (infos.getStatus().equals("4")) {
                // 已取消
                holder.firstButton.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText("已取消");
            }
            // Fresh listeners on every bind, so a recycled view acts on its current position.
            holder.firstButton.setOnClickListener(new ActionClickListener(this, pos));
            holder.secondButton.setOnClickListener(new SecondActionClickListener(this, pos));
        } else {
            // 其他人员登陆显示文字
            holder.firstButton.setVisibility(View.VISIBLE);
            holder.secondButton.setVisibility(View.GONE);
            holder.firstButton.setText("处理详情");
            holder.firstButton.setOnClickListener(new DetailClickListener(this, pos));
        }
        return convertView;
    }

    @SuppressLint("UseSparseArrays")
    public void init() {
        // With no rows, the maps are left as they were.
        if (list.getRows() == null || list.getRows().size() == 0) {
        } else {
            isChecked = new HashMap<Integer, String>();
            isChecked2 = new HashMap<Integer, String>();
            for (int i = 0; i < list.getRows().size(); i++) {
                // Every position starts with code "0" for both buttons.
                isChecked.put(i, "0");
                isChecked2.put(i, "0");
            }
        }
    }

    public void updateList(final String actionType, final String reason, final int pos) {
        // mapParam is reused for each request, so it is cleared to keep keys from the previous
        // call out.
        mapParam.clear();
        mapParam.put("actionType", actionType);
        mapParam.put("userRepairId", list.getRows().get(pos).getUserRepairId());
        mapParam.put("curAdminId", YHConstant.AdminId);
        mapParam.put("repairContent", reason);
        mapParam.put("picurl1", "");
        mapParam.put("picurl2", "");
        mapParam.put("picurl3", "");
        LoadingDailog.showLoading(context, "加载中");
        String url = "https://service.example/app/repair/update_user_repair.htm";
        // The reply arrives asynchronously in UpdateCallback, which hides the loading dialog on
        // both success and error.
        YHHttpFrameExtend.okHttpPostAsyn(context, url,
                mapParam,
                new UpdateCallback(this, context, actionType, pos));
    }

}
