/*
 * Displays contacts with check marks and keeps a multi-selection in the contacts list.
 * toggleContact adds or removes a contact and then redraws the list. bindContactItem marks a row
 * as checked when any selected entry has the same phone and name. getContacts returns the live
 * list itself, so changes made through it show up in the check marks at the next redraw.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人-适配器
 */

public class SelectContactsAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {


    /**
     * Selected contacts. Two contacts count as the same when their phones are equal and their
     * names are equal under TextUtils.equals, which treats two null names as equal. equals is
     * called on each stored entry's phone, so stored entries need a non-null phone.
     */
    private List<ContactBean> contacts = new ArrayList<>();

    public SelectContactsAdapter() {
        super(R.layout.member_manage_fragment_select_contacts_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, ContactBean item) {
        bindContactItem(holder,item);
    }


    protected void bindContactItem(BaseViewHolder holder, ContactBean bean) {
        ImageView iv_check = holder.getView(R.id.iv_check);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        tv_name.setText(TextUtils.isEmpty(bean.getName())?"":bean.getName());
        tv_phone.setText(TextUtils.isEmpty(bean.getPhone())?"":bean.getPhone());
        // The loop scans every selected entry without stopping early. The answer is the same as if
        // it stopped at the first match.
        boolean isSelect = false;
        for (int i = 0; i < contacts.size(); i++) {
            if(contacts.get(i).getPhone().equals(bean.getPhone())
                    && TextUtils.equals(contacts.get(i).getName(), bean.getName())){
                isSelect = true;
            }
        }
        iv_check.setImageResource(isSelect?R.drawable.ic_check:R.drawable.ic_unchecked);
    }


    public List<ContactBean> getContacts() {
        return contacts;
    }

    /**
     * A null contact is ignored. If a matching entry exists, only the first match is removed;
     * otherwise the contact is appended. Toggling the same contact twice leaves the selection
     * unchanged.
     */
    public void toggleContact(ContactBean contact){
        if(null == contact){
            return;
        }
        boolean isSelect = false;
        for (int i = 0; i < contacts.size(); i++) {
            if(contacts.get(i).getPhone().equals(contact.getPhone())
                    && TextUtils.equals(contacts.get(i).getName(), contact.getName())){
                isSelect = true;
                contacts.remove(i);
                break;
            }
        }
        if(!isSelect){
            contacts.add(contact);
        }
        notifyDataSetChanged();
    }
}
