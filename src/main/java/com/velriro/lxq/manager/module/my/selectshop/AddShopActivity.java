/*
 * Collects a new shop's name, sub-category, area, street address and six-character invite code,
 * checks them, and posts them to create the shop, closing the screen once a response body arrives.
 * The area is picked level by level. Each pick fetches the children of the chosen code, and the
 * reply is routed by its area level into the picker. Once level 5 is picked, or a level has no
 * children, the picks are copied into the request strings. The category comes from a two-column
 * dialog rebuilt on every load, while the chosen group and child indices persist in fields across
 * openings. District replies drive the picker built in initView, so initView must run before the
 * first reply arrives.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaPicker;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaSelectListener;
import com.velriro.lxq.manager.module.my.selectshop.adapter.CategoryAdapter;
import com.velriro.lxq.manager.module.my.selectshop.adapter.IndustryAdapter;
import com.velriro.lxq.manager.module.my.selectshop.bean.DistrictBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCateBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCategoryBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AddShopActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_checkout)
    TextView tvCheckout;
    @BindView(R.id.edt_shop_name)
    EditText mEdtShopName;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Set in initData and used by showCategoryDialog, so the category dialog needs initData to
     * have run.
     */
    private LayoutInflater inflater;

    /**
     * Replaced with a new dialog on each category load.
     */
    private AlertDialog categoryDialog;

    /**
     * Holds the most recent invite-code result dialog so onDestroy can dismiss it.
     */
    private SimpleAlertDialog messageDialog;

    /**
     * Built once in initAreaPicker and shown again on each call to showAreaDialog.
     */
    private AlertDialog areaDialog;
    /**
     * Committed category pick: the group index and the child index within that group. A child of
     * -1 means no child has been tapped yet.
     */
    private int selectedGroupIndex = -1;
    private int selectedChildIndex = -1;
    /**
     * The group whose children the right column currently shows; it can differ from
     * selectedGroupIndex while the user browses.
     */
    private int clickedGroupIndex = -1;
    /**
     * Holds whichever level the latest district reply returned, not only the top level.
     */
    private List<DistrictBean> rootDistricts = new ArrayList<>();
    /**
     * One list per area level; a non-empty provinceDistricts is what lets showAreaDialog open.
     */
    private List<DistrictBean> provinceDistricts = new ArrayList<>();
    private List<DistrictBean> cityDistricts = new ArrayList<>();
    private List<DistrictBean> districtDistricts = new ArrayList<>();
    private List<DistrictBean> townDistricts = new ArrayList<>();

    /**
     * Values sent by createShop; they all stay empty until applyAreaSelection fills them.
     */
    private String areaText = "";
    private String provinceCode = "";
    private String provinceName = "";
    private String cityCode = "";
    private String cityName = "";
    private String districtCode = "";
    private String districtName = "";
    private String townCode = "";
    private String townName = "";

    @Override
    public int getContextResourceId() {
        return R.layout.select_shop_activity_add_shop;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_add_shop_acitivity_title);
        // Builds the area picker and its dialog now; the dialog is shown only later, from
        // showAreaDialog.
        initAreaPicker();
    }

    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        // Starts on group 0 with no child chosen, so the first category dialog lists group 0's
        // children with none highlighted.
        clickedGroupIndex = 0;
        selectedGroupIndex = 0;
        selectedChildIndex = -1;
        // Fetches the top level; its reply fills provinceDistricts, so the area dialog refuses to
        // open until that reply has arrived.
        loadChildDistricts("86");
    }

    @OnClick({R.id.iv_back, R.id.ll_category, R.id.tv_checkout, R.id.tv_ok, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_category:
                loadCategories();
                break;
            case R.id.ll_area:
                showAreaDialog();
                break;
            case R.id.tv_checkout:
                checkInviteCode();
                break;
            case R.id.tv_ok:
                createShop();
                break;
        }
    }

    /**
     * Validates the code locally, then asks the server who issued it and shows the answer in a
     * dialog.
     */
    private void checkInviteCode() {
        if (TextUtils.isEmpty(mEdtInviteCode.getText())) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_invitation_code_empty);
            return;
        }
        // The code must be exactly six characters; five or seven, for example, are rejected before
        // any request is made.
        if (mEdtInviteCode.getText().length() != 6) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_invitation_code_error);
            return;
        }
        OkGo.<ResponseRoot>get("https://shopapi.merchant.example/v1/shop/get-invitor-info")
                .params("inviterCode", mEdtInviteCode.getText().toString())
                .execute(new DialogCallback<ResponseRoot>(this, getString(R.string.str_add_shop_acitivity_invitation_code_loading), false) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // On failure, the server's message is shown only when the response still
                        // carries a body.
                        if (response.body() != null) {
                            messageDialog = new SimpleAlertDialog.Builder(AddShopActivity.this)
                                    .setMessage(response.body().resultMsg)
                                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // With no declared type, a JSON object in resultObj arrives as Gson's
                        // LinkedTreeMap; any other shape, or no body, shows no dialog.
                        if (response.body() != null && response.body().resultObj instanceof LinkedTreeMap) {
                            LinkedTreeMap map = (LinkedTreeMap) response.body().resultObj;
                            // Missing keys become empty strings: userName "A" with no phone gives
                            // the message "A()".
                            String userName = map.get("userName") != null ? map.get("userName").toString() : "";
                            String phone = map.get("phone") != null ? map.get("phone").toString() : "";
                            messageDialog = new SimpleAlertDialog.Builder(AddShopActivity.this)
                                    .setMessage(userName + "(" + phone + ")")
                                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops: name,
     * confirmed category, area text, then the province, city and district picks, then address
     * presence and length, then invite code presence and length.
     */
    private void createShop() {
        if (TextUtils.isEmpty(mEdtShopName.getText())) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_shop_name_empty);
            return;
        }
        // categoryConfirmed becomes true only after a child is confirmed in the category
        // dialog.
        if (!categoryConfirmed) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_category_empty);
            return;
        }
        if (TextUtils.isEmpty(areaText)) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_area_empty);
            return;
        }
        // applyAreaSelection runs even when city or district is null, so areaText can be filled
        // while this check still fails.
        if (province == null || city == null || district == null) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_area_error);
            return;
        }

        if (TextUtils.isEmpty(mEdtAddress.getText())) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_address_empty);
            return;
        }
        // Addresses shorter than six characters are rejected, so "12345" fails and "123456"
        // passes.
        if (mEdtAddress.getText().length() < 6) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_address_error);
            return;
        }
        if (TextUtils.isEmpty(mEdtInviteCode.getText())) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_invite_empty);
            return;
        }
        if (mEdtInviteCode.getText().length() != 6) {
            ToastUtils.showShort(R.string.str_add_shop_acitivity_invite_error);
            return;
        }
        // The district code and name go out under the areaCode and areaName keys.
        OkGo.<ResponseRoot>post("https://shopapi.merchant.example/v1/shop/create-finance-shop")
                .params("provinceCode", provinceCode)
                .params("cityCode", cityCode)
                .params("areaCode", districtCode)
                .params("provinceName", provinceName)
                .params("cityName", cityName)
                .params("areaName", districtName)
                .params("townName", townName)
                .params("townCode", townCode)
                .params("shopCate", shopCateId + "")
                .params("name", mEdtShopName.getText().toString())
                .params("address", mEdtAddress.getText().toString())
                .params("inviterCode", TextUtils.isEmpty(mEdtInviteCode.getText())
                        ? "888888" : mEdtInviteCode.getText().toString())
                .execute(new DialogCallback<ResponseRoot>(AddShopActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // The screen closes only when the success response has a body.
                        if (response.body() != null) {
                            ToastUtils.showShort("店铺添加成功");
                            AddShopActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * The category id and the flag checked by createShop are set together by the category dialog's
     * confirm button.
     */
    private int shopCateId;

    private boolean categoryConfirmed;

    /**
     * Parallel lists built on each load: index i in categoryItems and in subCategoryLists refers
     * to the same top-level category.
     */
    List<ShopCategoryBean> categoryItems;
    List<List<ShopCateBean.SubShopCateListBean>> subCategoryLists;
    CategoryAdapter categoryAdapter;
    IndustryAdapter industryAdapter;

    /**
     * Fetches the list on every tap, so each opening of the dialog works on freshly loaded data.
     */
    private void loadCategories() {
        OkGo.<ResponseRoot<List<ShopCateBean>>>get("https://shopapi.merchant.example/v1/shopcates/list")
                .execute(new DialogCallback<ResponseRoot<List<ShopCateBean>>>(AddShopActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<ShopCateBean>>> response) {
                        if (response.body().resultObj != null) {
                            showCategoryDialog(response.body().resultObj);
                        }
                    }
                });
    }

    /**
     * The left column lists the top-level categories, and the right column lists the children of
     * one of them. A right-column tap records the pick, and the confirm button copies it to the
     * screen and to shopCateId.
     */
    private void showCategoryDialog(List<ShopCateBean> cates) {
        View view = inflater.inflate(R.layout.select_shop_layout_select_category, null);
        RecyclerView leftView = view.findViewById(R.id.lv_left);
        RecyclerView rightView = view.findViewById(R.id.lv_right);
        //外层列表适配器
        LinearLayoutManager leftManager = new LinearLayoutManager(mContext);
        //设置RecyclerView方向为ListView样式
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftView.setLayoutManager(leftManager);
        //内层列表适配器
        LinearLayoutManager rightManager = new LinearLayoutManager(mContext);
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightView.setLayoutManager(rightManager);

        categoryItems = new ArrayList<>();
        subCategoryLists = new ArrayList<>();
        for (int i = 0; i < cates.size(); i++) {
            ShopCateBean bean = cates.get(i);
            ShopCategoryBean item = new ShopCategoryBean();
            item.setName(bean.getCateName());
            item.setSubCates(bean.getSubShopCateList());
            subCategoryLists.add(bean.getSubShopCateList());
            categoryItems.add(item);
        }

        categoryAdapter = new CategoryAdapter(R.layout.select_shop_layout_select_area_item, categoryItems);
        if (leftView != null) {
            leftView.setAdapter(categoryAdapter);
        }
        // The right column first shows group 0's children; the restore step below replaces them
        // when a child was picked before.
        industryAdapter = new IndustryAdapter(R.layout.select_shop_layout_select_area_item, subCategoryLists.get(0));
        if (rightView != null) {
            rightView.setAdapter(industryAdapter);
        }
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only changes which group is being browsed; the committed pick is untouched.
                clickedGroupIndex = position;
                categoryAdapter.setSelectedPosition(position);
                // Say the pick is at group 0. Tapping group 2 shows its children with nothing
                // highlighted, and tapping child 1 there makes the pick group 2, child 1. Tapping
                // group 2 again later restores that highlight.
                industryAdapter.updateData(subCategoryLists.get(position),
                        selectedGroupIndex == position ? selectedChildIndex : -1);
            }
        });
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Commits the browsed group together with the tapped child, so the pick always
                // names one group and one child within it.
                selectedGroupIndex = clickedGroupIndex;
                selectedChildIndex = position;
                industryAdapter.updateData(subCategoryLists.get(clickedGroupIndex), position);
            }
        });
        // Reopening starts on the committed group, and when a child was picked earlier both
        // columns are highlighted to it again.
        clickedGroupIndex = selectedGroupIndex;
        if (selectedChildIndex >= 0) {
            categoryAdapter.setSelectedPosition(selectedGroupIndex);
            industryAdapter.updateData(subCategoryLists.get(selectedGroupIndex), selectedChildIndex);
        }
        View pickerView = inflater.inflate(R.layout.select_shop_layout_select_area, null);
        LinearLayout layout = pickerView.findViewById(R.id.root);
        TextView tvTitle = pickerView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_add_shop_acitivity_category);
        layout.addView(view);
        pickerView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no child tapped shows a toast and keeps the dialog open.
                if (selectedChildIndex < 0) {
                    ToastUtils.showShort(R.string.str_add_shop_acitivity_category_empty);
                    return;
                }
                // The indices survive from earlier loads while cates is fetched anew, so they are
                // checked against this list before use. If they are out of range, the dialog
                // closes without confirming.
                if (selectedGroupIndex < cates.size()
                        && selectedChildIndex < cates.get(selectedGroupIndex).getSubShopCateList().size()) {
                    mTvCategory.setText(cates.get(selectedGroupIndex).getSubShopCateList().get(selectedChildIndex).getCateName());
                    mTvCategory.setTextColor(ContextCompat.getColor(AddShopActivity.this, R.color.black));
                    shopCateId = cates.get(selectedGroupIndex).getSubShopCateList().get(selectedChildIndex).getCateId();
                    categoryConfirmed = true;
                }
                if (categoryDialog != null) {
                    categoryDialog.dismiss();
                }
            }
        });
        categoryDialog = new AlertDialog.Builder(this).create(); // 创建对话框
        categoryDialog.setView(pickerView);
        categoryDialog.show(); // 显示对话框

        Window window = categoryDialog.getWindow(); // 得到对话框窗口
        window.setBackgroundDrawableResource(R.color.white); // 设置窗口背景
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);  // 设置窗口弹出动画
        WindowManager.LayoutParams wl = categoryDialog.getWindow().getAttributes();
        // Full screen width in pixels and a fixed height of 1200 pixels, applied after show().
        wl.width = DisplayUtil.getDisplayMetrics(this).widthPixels;
        wl.height = 1200;
        categoryDialog.getWindow().setAttributes(wl);
    }

    /**
     * Fetches the children of areaCode; a non-empty reply feeds the picker, and an empty one ends
     * the pick.
     */
    private void loadChildDistricts(String areaCode) {
        OkGo.<ResponseRoot<List<DistrictBean>>>get("https://shopapi.merchant.example/api/district/list-children-district")
                .params("areaCode", areaCode)
                .execute(new JsonCallback<ResponseRoot<List<DistrictBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DistrictBean>>> response) {
                        rootDistricts = response.body().getResultObj();
                        // No children means the last pick was the deepest level available, so the
                        // current picks are applied as final.
                        if (rootDistricts == null || rootDistricts.size() <= 0) {
                            applyAreaSelection();
                        } else {
                            onDistrictsLoaded(rootDistricts);
                        }
                    }
                });
    }

    /**
     * The first item's level decides which list and picker page receive the whole reply, so all
     * items are expected to share that level; an unknown level is ignored. It is called only with
     * non-empty lists from loadChildDistricts, and an empty list would throw at get(0).
     */
    public void onDistrictsLoaded(List<DistrictBean> districts) {
        // 按区域级别（2省 3市 4区 5镇）填充对应列表
        switch (districts.get(0).getAreaLevel()) {
            case "2":
                provinceDistricts = districts;
                areaPicker.setAreaList(provinceDistricts, "2");
                areaPicker.showProvinces();
                break;
            case "3":
                cityDistricts = districts;
                areaPicker.setAreaList(cityDistricts, "3");
                areaPicker.showCities();
                break;
            case "4":
                districtDistricts = districts;
                areaPicker.setAreaList(districtDistricts, "4");
                areaPicker.showDistricts();
                break;
            case "5":
                townDistricts = districts;
                areaPicker.setAreaList(townDistricts, "5");
                areaPicker.showTowns();
                break;
            default:
                break;
        }
    }

    /**
     * Single-slot holder for the joined area name; only index 0 is used, written by the address
     * listener and read by applyAreaSelection.
     */
    private String[] areaNameBuffer;
    /**
     * Latest picks from the picker, overwritten on every address callback; createShop requires the
     * first three to be non-null.
     */
    private chihane.jdaddressselector.model.Province province;
    private chihane.jdaddressselector.model.City city;
    private County district;
    private Street town;

    /**
     * Created once in initAreaPicker; onDistrictsLoaded pushes each reply's list into it.
     */
    private AreaPicker areaPicker;

    /**
     * Copies the picks into the strings that createShop sends. City is copied only when set; a
     * district or town that is now null clears its strings.
     */
    private void applyAreaSelection() {
        // Needs a non-null province; areaText is the joined name that the address listener built.
        areaText = areaNameBuffer[0];
        provinceName = province.name;
        provinceCode = province.id;
        if (city != null) {
            cityName = city.name;
            cityCode = city.id;
        }
        if (district != null) {
            districtName = district.name;
            districtCode = district.id;
        } else {
            districtName = "";
            districtCode = "";
        }
        if (town != null) {
            townName = town.name;
            townCode = town.id;
        } else {
            townName = "";
            townCode = "";
        }
        mTvArea.setText(areaText);
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @SuppressLint("ResourceType")
    private void initAreaPicker() {
        areaNameBuffer = new String[]{""};
        areaPicker = new AreaPicker(this);
        areaPicker.setOnAddressSelectedListener(new chihane.jdaddressselector.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province selectedProvince, chihane.jdaddressselector.model.City selectedCity,
                          County selectedDistrict, Street selectedTown) {
                // All four fields are overwritten together, so a shallower pick sets the deeper
                // ones to whatever the picker passes.
                province = selectedProvince;
                city = selectedCity;
                district = selectedDistrict;
                town = selectedTown;
                if (selectedProvince == null) {
                    areaNameBuffer[0] = "";
                    return;
                }
                // Names are joined with no separator, and joining stops at the first null level:
                // province "P", city "C" and no district give "PC".
                areaNameBuffer[0] = selectedProvince.name;
                if (selectedCity == null) return;
                areaNameBuffer[0] += selectedCity.name;
                if (selectedDistrict == null) return;
                areaNameBuffer[0] += selectedDistrict.name;
                if (selectedTown == null) return;
                areaNameBuffer[0] += selectedTown.name;
            }
        });
        areaPicker.setOnAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(String code, String currentLevel) {
                // Level 5 is the deepest, so picking there applies the area instead of fetching
                // more.
                if ("5".equals(currentLevel)) {
                    applyAreaSelection();
                } else {
                    // Fetches the children of the chosen code; the reply comes back through
                    // onDistrictsLoaded to show the next level.
                    loadChildDistricts(code);
                }
            }
        });
        View pickerView = areaPicker.getView();
        View view = getLayoutInflater().inflate(R.layout.select_shop_layout_select_area_2, null);
        LinearLayout layout = view.findViewById(R.id.root);
        layout.addView(pickerView);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaDialog != null) {
                    areaDialog.dismiss();
                }
            }
        });
        // The dialog is created but not shown here.
        areaDialog = new AlertDialog.Builder(this).create(); // 创建对话框
        areaDialog.setView(view);
        Window window = areaDialog.getWindow(); // 得到对话框窗口
        window.setBackgroundDrawableResource(R.color.white); // 设置窗口背景
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);  // 设置窗口弹出动画
    }

    /**
     * Refuses to open until the top-level reply has filled provinceDistricts.
     */
    private void showAreaDialog() {
        if (provinceDistricts == null || provinceDistricts.size() == 0) {
            ToastUtils.showShort(R.string.loading_data);
            return;
        }
        areaDialog.show();
        // The size is set after show(): full screen width in pixels and a fixed height of 1200
        // pixels, matching the category dialog.
        WindowManager.LayoutParams wl = areaDialog.getWindow().getAttributes();
        wl.width = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        wl.height = 1200;
        areaDialog.getWindow().setAttributes(wl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        if (areaDialog != null && areaDialog.isShowing()) {
            areaDialog.dismiss();
        }
    }
}
