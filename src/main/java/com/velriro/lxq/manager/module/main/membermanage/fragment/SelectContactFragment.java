/*
 * Loads phone-book entries into a selectable list and submits the chosen ones as one batch of
 * members. Loading starts in three cases, each only while the list is empty or after a tap: the
 * fragment is unhidden, the fragment becomes visible, or the empty view is tapped. Each case asks
 * for READ_CONTACTS and reads contacts only if it is granted; otherwise it shows the denial text
 * and hides the confirm button. Confirming takes the adapter's contacts, drops repeated phone
 * numbers, normalises names and numbers, and posts them as one JSON array string. On success the
 * host activity gets result code 311 and finishes.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.SelectContactsAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.ContactBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从手机通讯录选择联系人，批量添加为会员
 */
public class SelectContactFragment extends BaseFragment {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.tv_ok) TextView tvOk;

  /**
   * Holds the loaded contacts; item taps toggle entries in it, and submitContacts reads the list
   * to send from getContacts.
   */
  private SelectContactsAdapter adapter;
  /**
   * Text view inside emptyView, switched between the empty message and the denied message
   * depending on why the list is empty.
   */
  private TextView tvContent;
  private View emptyView;

  public static SelectContactFragment newInstance() {
    return new SelectContactFragment();
  }

  @Override
  public int getContextResourceId() {
    return R.layout.member_manage_fragment_select_contact;
  }

  @Override
  public void initView() {
    setupRecyclerView();

    // Inflated against the list's parent with attachToRoot false, so it gets that parent's layout
    // params without being added; the adapter shows it later through setEmptyView.
    emptyView = activity.getLayoutInflater()
        .inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
    tvContent = emptyView.findViewById(R.id.tv_content);
    if (tvContent != null) {
      tvContent.setText(R.string.str_add_member_activity_contacts_empty);
    }
    // Tapping the empty view asks for the permission again, so a user who denied it can grant it
    // without leaving the screen.
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        requestContactsPermission(Manifest.permission.READ_CONTACTS);
      }
    });
  }

  @Override
  public void initData() {

  }

  private void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new SelectContactsAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setEnableLoadMore(false);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i indexes the adapter's data, so the tapped row's contact is the one toggled.
        adapter.toggleContact(adapter.getItem(i));
      }
    });
  }

  @OnClick({
      R.id.tv_ok
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_ok:
        submitContacts();
        break;
    }
  }

  private void submitContacts() {
    JSONArray memberArray = new JSONArray();
    List<ContactBean> contactList = adapter.getContacts();
    List<String> phones = new ArrayList<String>();
    if (contactList != null && contactList.size() > 0) {
      for (int i = 0; i < contactList.size(); i++) {
        ContactBean contactBean = contactList.get(i);
        boolean hasPhone = false;
        // Numbers are compared as they come from the contact, before spaces or prefixes are
        // stripped, so "+86 138..." and "138..." both pass; an exact repeat keeps only the first
        // contact's name.
        if (phones != null && phones.size() > 0) {
          for (int j = 0; j < phones.size(); j++) {
            if (contactBean != null) {
              if (phones.get(j).equals(contactBean.getPhone())) {
                hasPhone = true;
                break;
              }
            }
          }
        }
        if (!hasPhone) {
          phones.add(contactBean.getPhone());
          try {
            // Spaces are removed from the name, and a null name is sent as an empty string.
            String realName = contactBean.getName() == null ? "" : contactBean.getName().replace(" ", "");
            String mobile = contactBean.getPhone();
            String realPhone = mobile.replace(" ", "");
            // Spaces go first, so "+86 138 0013 8000" becomes "+8613800138000" and then
            // "13800138000"; a number starting with a bare "86" also loses those two digits.
            if (realPhone.startsWith("+86")) {
              realPhone = realPhone.substring(realPhone.indexOf("+86") + "+86".length());
            } else if (realPhone.startsWith("86")) {
              realPhone = realPhone.substring(realPhone.indexOf("86") + "86".length());
            }
            JSONObject json = new JSONObject();
            json.put("realName", realName);
            json.put("phone", realPhone);
            memberArray.put(json);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
    // The request goes out even when nothing was collected, and then the parameter is the string
    // "[]".
    OkGo.<ResponseRoot>post("https://shopapi.example/v1/member/save-shop-member-batch")
        .params("memberInfoJsonStr", memberArray.toString())
        .execute(new DialogCallback<ResponseRoot>(getActivity()) {
          @Override
          public void onSuccess(Response<ResponseRoot> response) {
            // Success is judged only by a non-null body; the activity is checked because the
            // fragment may be detached by the time the response arrives.
            if (response.body() != null) {
              ToastUtils.showShort(R.string.save_success);
              if (getActivity() != null) {
                getActivity().setResult(311);
                getActivity().finish();
              }
            }
          }
        });
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Contacts are reread only while the list is empty, so showing the fragment again does not
    // replace a list that is already loaded.
    if (!hidden) {
      if (adapter.getData() == null || adapter.getData().size() <= 0) {
        requestContactsPermission(Manifest.permission.READ_CONTACTS);
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Same rule as onHiddenChanged, for hosts that report visibility through this hint instead of
    // through hide and show.
    if (isVisibleToUser) {
      if (adapter.getData() == null || adapter.getData().size() <= 0) {
        requestContactsPermission(Manifest.permission.READ_CONTACTS);
      }
    }
  }

  /**
   * 请求读取通讯录权限
   */
  private void requestContactsPermission(String... permission) {
    // The permissions are passed straight to requestPermission; onGranted loads contacts whatever
    // isAll says.
    requestPermission(new PermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean isAll) {
        loadContacts();
      }

      @Override
      public void onDenied(List<String> permissions, boolean isDeniedButShowRationale) {
        if (tvContent != null) {
          tvContent.setText(R.string.str_add_member_activity_contacts_deny);
        }
        adapter.setEmptyView(emptyView);
        tvOk.setVisibility(View.GONE);
      }
    }, permission);
  }

  /**
   * 获取通讯录联系人数据
   */
  private void loadContacts() {
    // Without an activity or resolver, the empty message is shown rather than the denied one.
    if (getActivity() == null || getActivity().getContentResolver() == null) {
      if (tvContent != null) {
        tvContent.setText(R.string.str_add_member_activity_contacts_empty);
      }
      adapter.setEmptyView(emptyView);
      tvOk.setVisibility(View.GONE);
      return;
    }
    // 创建一个空集合，用于存储所有联系人信息
    List<ContactBean> wrapperList = new ArrayList<ContactBean>();
    // Rows come from the phone data table, so a contact with two numbers yields two entries, each
    // with the same display name.
    String[] projection = {
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    Cursor cursor = getActivity().getContentResolver()
        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
    // Each row is visited by position, from 0 to count - 1.
    int count = cursor.getCount();//联系人的个数
    for (int i = 0; i < count; i++) {
      //每次循环取得联系人名称、手机号码，再添加到集合中
      cursor.moveToPosition(i);
      //联系人名称
      int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
      //联系人的手机号码
      int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
      String username = cursor.getString(nameIndex);
      String phone = cursor.getString(phoneIndex);
      ContactBean model = new ContactBean(username, phone);
      wrapperList.add(model);
    }
    cursor.close();
    // An empty result shows the empty view and hides confirm; otherwise setNewData replaces any
    // earlier list and confirm becomes visible.
    if (wrapperList.size() <= 0) {
      if (tvContent != null) {
        tvContent.setText(R.string.str_add_member_activity_contacts_empty);
      }
      adapter.setEmptyView(emptyView);
      tvOk.setVisibility(View.GONE);
    } else {
      adapter.setNewData(wrapperList);
      tvOk.setVisibility(View.VISIBLE);
    }
  }

}
