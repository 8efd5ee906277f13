/*
 * Lists quiz questions for an admin screen, each row showing the question text with edit and
 * delete buttons. Edit starts CreateQuizActivity with the Questions object and an isEdit flag.
 * Delete vibrates, removes the question's child under the "Question" Firebase node by its id, then
 * drops it from the local list and refreshes. The Firebase reference is built once in the
 * constructor and shared by every delete.
 */
package com.belnebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.belnebex.cricketline.CreateQuizActivity;
import com.belnebex.cricketline.R;
import com.belnebex.model.Questions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class AdminQuizAdapter extends BaseAdapter {

    /**
     * Held as an Activity because the edit button starts a new activity from it.
     */
    private Activity mContext;
    private ArrayList<Questions> queList;
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    public AdminQuizAdapter(Activity context, ArrayList<Questions> queList) {
        this.mContext = context;
        this.queList = queList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Every delete addresses a child of this node, keyed by Questions.getId().
        mFirebaseDatabase = mFirebaseInstance.getReference("Question");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return queList.size();
    }

    @Override
    public Object getItem(int i) {
        return queList.get(i);
    }

    static class ViewHolder {
        public ImageView editBtn;
        public TextView quetxt;
        public ImageView delBtn;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Questions questions = queList.get(position);
        AdminQuizAdapter.ViewHolder viewHolder = new AdminQuizAdapter.ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.question_list_item, null);

            viewHolder.quetxt = (TextView) convertView.findViewById(R.id.quetxt);
            viewHolder.editBtn = (ImageView) convertView.findViewById(R.id.editBtn);
            viewHolder.delBtn = (ImageView) convertView.findViewById(R.id.delBtn);


            convertView.setTag(viewHolder);

            viewHolder.quetxt.setText(questions.getQue());


        } else {
            viewHolder = (AdminQuizAdapter.ViewHolder) convertView.getTag();
        }
        // Both listeners are set outside the inflate branch, so each getView call binds them to
        // the question at this position, reused row or not.
        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This putExtra overload takes the Questions object only because it is
                // Serializable or Parcelable; it travels under the key "obj" alongside isEdit set
                // to true.
                mContext.startActivity(new Intent(mContext, CreateQuizActivity.class)
                        .putExtra("isEdit",true)
                        .putExtra("obj",questions));
            }
        });

        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one from the getView call that built this
                // listener, and removeQue uses it as the list index.
                removeQue(questions, position);
            }
        });

        return convertView;
    }

    public void removeQue(Questions questions, int position) {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds as feedback before the delete.
        v.vibrate(100);

        // removeValue runs asynchronously, so the local list below changes at once without waiting
        // for Firebase to confirm.
        mFirebaseDatabase.child(questions.getId()).removeValue();
        // Removing by index shifts later rows down; notifyDataSetChanged then builds each row
        // again for its new position.
        queList.remove(position);
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }
}
