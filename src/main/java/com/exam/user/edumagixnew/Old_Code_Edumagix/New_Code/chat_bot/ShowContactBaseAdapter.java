/*
 * Lists contacts as checkbox rows built from parallel id and name lists. Each row's checked state
 * is mirrored into the static lists AddChatContact.mAddedContacts and mAddedContactsName, which
 * outlive the adapter and are read on every bind. Binding restores the checkbox from whether the
 * contact's id is in mAddedContacts. Tapping the row toggles the checkbox, and the checked-change
 * listener then appends or removes that contact's id and name.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

class ShowContactBaseAdapter extends RecyclerView.Adapter<ShowContactBaseAdapter.ViewHolder>{

    /**
     * Parallel to nameList: position i names the contact whose id is idList.get(i); getItemCount
     * counts idList, so nameList must be at least as long.
     */
    ArrayList<String> idList;
    ArrayList<String> nameList;
    Activity mContext;
    private LayoutInflater inflater;
    public ShowContactBaseAdapter(Activity mContext, ArrayList<String> idList, ArrayList<String> nameList) {
        this.mContext = mContext;
        this.idList = idList;
        this.nameList = nameList;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview=inflater.inflate(R.layout.show_contact_layout,parent,false);
        ViewHolder mviewHolder=new ViewHolder(mview);
        return mviewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txt_name.setText(nameList.get(position));
        // A recycled holder shows this contact's selection, set before this row's listener.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(AddChatContact.mAddedContacts.contains(idList.get(position)));
    holder.relative_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the row flips the checkbox. setChecked also fires the checked-change
            // listener that is set below, which updates the selection lists.
            if (holder.check.isChecked()) {
                holder.check.setChecked(false);
            }
            else {
                holder.check.setChecked(true);
            }
        }
    });
        // Set after the bind-time setChecked, so restoring a row's state never reaches this
        // listener; only later taps on the checkbox or the row do.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Appends id and name together; for example, checking a row with id "7" and
                    // name "A" adds "7" and "A" to the ends of the two lists.
                    AddChatContact.mAddedContacts.add(idList.get(position));
                    AddChatContact.mAddedContactsName.add(nameList.get(position));
                }
                else
                {
                    // First match only, ids and names matched separately.
                    for (int i = 0; i < AddChatContact.mAddedContacts.size(); i++)
                    {
                        // Logs each comparison under the tag xclose.
                        Log.e("xclose",idList.get(position)+"="+AddChatContact.mAddedContacts.get(i));
                        if (idList.get(position).equals(AddChatContact.mAddedContacts.get(i)))
                        {
                            AddChatContact.mAddedContacts.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < AddChatContact.mAddedContactsName.size(); i++)
                    {
                        Log.e("xclose",nameList.get(position)+"="+AddChatContact.mAddedContactsName.get(i));
                        // Names are compared with equals, so with selected names [A, B, A],
                        // unchecking the contact selected third removes index 0.
                        if(nameList.get(position).equals(AddChatContact.mAddedContactsName.get(i)))
                        {
                            AddChatContact.mAddedContactsName.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return idList.size();
    }
    /**
     * Holds the row layout, checkbox and name view, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout relative_layout;
        CheckBox check;
        TextView txt_name;

        public ViewHolder(View itemView) {
            super(itemView);

            relative_layout=(RelativeLayout) itemView.findViewById(R.id.relative_layout);
            check=(CheckBox) itemView.findViewById(R.id.check);
            txt_name=(TextView) itemView.findViewById(R.id.txt_name);
        }

        @Override
        public void onClick(View v) {

    }
}
}
