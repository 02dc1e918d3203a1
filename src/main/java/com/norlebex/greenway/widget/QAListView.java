/*
 * A reusable Q&A section that inflates its own layout, lists question summaries in a vertical
 * RecyclerView and stays hidden until bindData is called. bindData stores the ids and title, fills
 * the shared answers list and switches between the list state and an empty state whose count label
 * becomes a submit prompt. Taps on the count label open either a submit page or a full question
 * list in WebViewActivity, and taps on a row open that question's detail page. The host forwards
 * activity results to handleActivityResult, which tells an OnQaViewListener that the submit page
 * has returned.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.util3.AppResources;
import app.util3.AppUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.QuesAnswer;
import com.norlebex.greenway.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Q&A列表视图
 */
public class QAListView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Request code for the submit page; handleActivityResult only reacts to this value.
     */
    public static final int REQUEST_CODE_SUBMIT = 8;

    public Context context;
    public View rootView;

    public TextView titleView;
    public TextView numView;

    public RecyclerView listView;

    public TextView noDataView;

    public String sid;
    public String stype;
    public String title;

    public LinearLayoutManager layoutManager;


    public QaAdapter adapter;
    /**
     * This one list instance is handed to the adapter in initView, so bindData changes it in place
     * with clear and addAll rather than replacing it.
     */
    public ArrayList<QuesAnswer> answers = new ArrayList<>();

    public QAListView(Context context) {
        super(context);
        initView(context);
    }

    public QAListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null or empty answers list shows the empty state, and num is then ignored; a list with
     * items shows the rows and uses num for the count label, for example "5" formatted through
     * str_num_item.
     */
    public void bindData(String sid, String stype, String title, String num, List<QuesAnswer> answers) {
        this.sid = sid;
        this.stype = stype;
        this.title = title;
        if (answers != null && answers.size() > 0) {
            this.titleView.setText(AppUtils.getAppString(R.string.str_qa));
            this.answers.clear();
            this.answers.addAll(answers);
            adapter.notifyDataSetChanged();
            listView.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            numView.setText(AppUtils.getStringFormat(R.string.str_num_item, num));
            numView.setCompoundDrawablesWithIntrinsicBounds(null,null, AppResources.getDrawable(R.drawable.ic_more_right),null);
            numView.setTextColor(AppUtils.getColor(R.color.input_text_gray_color));
        } else {
            this.titleView.setText(AppUtils.getAppString(R.string.str_qa_empty));
            listView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
            numView.setText(AppUtils.getAppString(R.string.str_qa_submit));
            numView.setCompoundDrawablesWithIntrinsicBounds(null,null, AppResources.getDrawable(R.drawable.icon_arrow_green_right),null);
            numView.setTextColor(AppUtils.getColor(R.color.color_2eba73));
        }
        // Undoes the GONE set in initView, so the section first appears after the first bind.
        rootView.setVisibility(VISIBLE);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // rootView is the widget itself and its visibility hides or shows the whole section.
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_question_answers, this);

        titleView = rootView.findViewById(R.id.tv_qa_title);
        numView = rootView.findViewById(R.id.tv_qa_num);
        listView = rootView.findViewById(R.id.rv_qa_list);
        noDataView = rootView.findViewById(R.id.tv_no_data);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        adapter = new QaAdapter(context, answers);
        // itemClickListener is declared further down, but field initializers run before the
        // constructor body calls initView, so a non-null listener is passed here.
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);


        numView.setOnClickListener(this);

        rootView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks before bindData has set both ids do nothing.
        if (sid == null || stype == null) {
            return;
        }
        TextView textView = (TextView) v;
        // The action is chosen by the label's current text: only the submit prompt set in the
        // empty state leads to the submit page, and any other text opens the full list.
        if (textView.getText().toString().equals(AppUtils.getAppString(R.string.str_qa_submit))) {
            // Started for a result with REQUEST_CODE_SUBMIT, so the host activity must pass its
            // results to handleActivityResult for the listener to fire.
            WebViewActivity.Companion.startIntentForResult(context, ApiEndpoints.getIWantQuestionUrl() + "?sid=" + sid + "&stype="+stype, 1,
                    AppUtils.getAppString(R.string.str_qa_submit_title), 1, REQUEST_CODE_SUBMIT);
        } else {
            // Only the title is URL-encoded here, since it is free text; sid and stype are
            // appended as they are.
            WebViewActivity.Companion.startIntent(context, ApiEndpoints.getQuestionByScenicUrl() + "?sid=" + sid + "&stype="+this.stype+"&title=" +Uri.encode(title),
                    0, this.title, 1);
        }
    }

    public OnItemClickListener2 itemClickListener = new OnItemClickListener2() {
        @Override
        public void onItemClick(View v, int position) {
            // The position comes from the row's bind and indexes the same list the adapter draws
            // from.
            QuesAnswer QA = answers.get(position);
            WebViewActivity.Companion.startIntent(context, ApiEndpoints.getQuestionDetailsUrl() +"?id="+QA.getId(), 1, QA.getTitle(), 1);
        }
    };

    public interface OnItemClickListener2{
        void onItemClick(View v, int position);
    }

    public class QaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public ArrayList<QuesAnswer> answers;
        public OnItemClickListener2 itemClickListener = null;

        public QaAdapter(Context context, ArrayList<QuesAnswer> answers) {
            this.context = context;
            this.answers = answers;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return answers==null?0:answers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates QaViewHolder instances.
            QaViewHolder viewHolder = (QaViewHolder) holder;

            QuesAnswer QA = answers.get(position);

            viewHolder.titleView.setText(QA.getTitle());
            viewHolder.numView.setText(AppUtils.getStringFormat(R.string.str_num_answer, QA.getAnswers()));

            // Each bind sets a new click handler that captures this row's position and checks for
            // a listener only when a tap happens.
            viewHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

        @NonNull
        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question_answer, parent, false);
            return new QaViewHolder(view);
        }

        public class QaViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView numView;
            public QaViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_qa_title);
                numView = view.findViewById(R.id.tv_qa_num);
            }
        }

        public void setItemClickListener(OnItemClickListener2 listener){
            this.itemClickListener = listener;
        }
    }

    /**
     * Implemented by the host to refresh or react after the submit page returns.
     */
    public interface OnQaViewListener {
        void onQaSubmitted();
    }

    public OnQaViewListener qaViewListener;

    public void setQaViewListener(OnQaViewListener qaViewListener) {
        this.qaViewListener = qaViewListener;
    }

    /**
     * Activity的onActivityResult回调时需要调用此方法
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so any return from the submit page, including a
        // cancel, calls onQaSubmitted.
        if (requestCode == REQUEST_CODE_SUBMIT) {
            if (qaViewListener != null) {
                qaViewListener.onQaSubmitted();
            }
        }
    }
}
