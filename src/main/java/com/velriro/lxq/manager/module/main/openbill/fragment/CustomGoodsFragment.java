/*
 * Turns taps on an on-screen number pad into a money amount and adds it to the bill as a custom
 * item with no barcode. Each key press goes through appendInput, which edits inputBuffer and
 * allows one decimal point with at most two decimal places. It then goes through updateDisplay,
 * which caps the value at maxAmount and shows it. The add button builds a type 2 item from the
 * shown amount, numbers it after the highest id in goodsList, hands it to the listener and clears
 * the pad. setGoodsList keeps goodsList in step with the bill, so numbering carries on from items
 * added earlier.
 */
package com.velriro.lxq.manager.module.main.openbill.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.module.main.openbill.listener.GoodsClickListener;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomGoodsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Raw typed amount. updateDisplay copies it into amountText, and addCustomGoods empties it
     * after each add.
     */
    private StringBuilder inputBuffer = new StringBuilder();
    /**
     * The key most recently passed to appendInput. updateDisplay trims this many characters off
     * again when the amount goes over maxAmount.
     */
    private String lastKey;
    /**
     * Counts dot presses in a row. Each non-dot key and each delete resets it to 0, and a second
     * dot in a row (count 2) is ignored outright.
     */
    private int dotCount;
    /**
     * Largest accepted amount. A key that would push the parsed value above it is rolled back.
     */
    private double maxAmount = 99999.99;
    private GoodsClickListener listener;

    /**
     * Holds only type 2 items and is used to pick the id and name of the next custom item. It is
     * created on first need.
     */
    private List<GoodsListBean.CgoodsInfoListBean> goodsList;
    LinearLayout addLayout;
    TextView amountText;
    View numberPanel;

    public static Fragment newInstance() {
        return new CustomGoodsFragment();
    }

    @Override
    public void initView() {
        amountText = (TextView) view.findViewById(R.id.tvResult);
        numberPanel = view.findViewById(R.id.v_number);
        addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
        view.findViewById(R.id.tv_number_0).setOnClickListener(this);
        view.findViewById(R.id.tv_number_1).setOnClickListener(this);
        view.findViewById(R.id.tv_number_2).setOnClickListener(this);
        view.findViewById(R.id.tv_number_3).setOnClickListener(this);
        view.findViewById(R.id.tv_number_4).setOnClickListener(this);
        view.findViewById(R.id.tv_number_5).setOnClickListener(this);
        view.findViewById(R.id.tv_number_6).setOnClickListener(this);
        view.findViewById(R.id.tv_number_7).setOnClickListener(this);
        view.findViewById(R.id.tv_number_8).setOnClickListener(this);
        view.findViewById(R.id.tv_number_9).setOnClickListener(this);
        view.findViewById(R.id.tv_number_00).setOnClickListener(this);
        view.findViewById(R.id.tv_number_dot).setOnClickListener(this);
        view.findViewById(R.id.ll_add).setOnClickListener(this);
        view.findViewById(R.id.ll_delete).setOnClickListener(this);

        // Sizes the pad to 70% of screen width; for example, a 1080 px wide screen gives a 756 px
        // tall pad. The cast assumes the pad sits in a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) numberPanel.getLayoutParams();
        int displayWidth = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        double panelHeight = displayWidth * 0.7;
        param.height = (int) panelHeight;
        numberPanel.setLayoutParams(param);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The digit, 00 and dot keys all go through appendInput with their string resource, while
        // delete and add have their own paths.
        switch (v.getId()) {
            case R.id.tv_number_0:
                appendInput(getString(R.string.str_receipt_activity_number_0));
                break;
            case R.id.tv_number_1:
                appendInput(getString(R.string.str_receipt_activity_number_1));
                break;
            case R.id.tv_number_2:
                appendInput(getString(R.string.str_receipt_activity_number_2));
                break;

            case R.id.tv_number_3:
                appendInput(getString(R.string.str_receipt_activity_number_3));
                break;
            case R.id.tv_number_4:
                appendInput(getString(R.string.str_receipt_activity_number_4));
                break;
            case R.id.tv_number_5:
                appendInput(getString(R.string.str_receipt_activity_number_5));
                break;

            case R.id.tv_number_6:
                appendInput(getString(R.string.str_receipt_activity_number_6));
                break;
            case R.id.tv_number_7:
                appendInput(getString(R.string.str_receipt_activity_number_7));
                break;
            case R.id.tv_number_8:
                appendInput(getString(R.string.str_receipt_activity_number_8));
                break;

            case R.id.tv_number_9:
                appendInput(getString(R.string.str_receipt_activity_number_9));
                break;
            case R.id.tv_number_00:
                appendInput(getString(R.string.str_receipt_activity_number_00));
                break;
            case R.id.tv_number_dot:
                appendInput(getString(R.string.str_receipt_activity_number_dot));
                break;
            case R.id.ll_delete:
                deleteLast();
                break;
            case R.id.ll_add: {
                // Nothing is added while the pad is blank or still shows the placeholder text. An
                // amount that parses to zero, such as 0.00, is refused with a toast saying the
                // amount can't be 0.
                if (TextUtils.isEmpty(amountText.getText())) {
                    return;
                }
                if (amountText.getText().toString().equals(getString(R.string.str_bill_total_amount))) {
                    return;
                } else {
                    if (Double.valueOf(amountText.getText().toString()) == 0) {
                        ToastUtils.showShort("商品金额不能为0");
                        return;
                    }
                }
                addCustomGoods();
                break;
            }

        }
    }

    /**
     * Appends one key to inputBuffer under amount rules, then refreshes the display. When the
     * buffer holds plus signs, only the part after the last one is checked, as its own amount.
     */
    private void appendInput(String key) {
        String buffer = inputBuffer.toString();
        lastKey = key;
        if (getString(R.string.str_receipt_activity_number_dot).equals(key)) {
            dotCount++;
        } else {
            dotCount = 0;
        }
        // Two dot presses in a row do nothing.
        if (dotCount > 1) return;
        // A dot on an empty buffer, or right after a plus, is written as 0. so the value still
        // parses; for example, empty then dot gives 0. when the display refreshes. Otherwise a dot
        // is refused if the last segment already has one.
        if (dotCount == 1) {
            //有小数点类型的
            if (buffer.length() == 0 || buffer.endsWith("+")) {
                //有小数点输入顺序:有加号在把小数点加到数值首位,补位.
                inputBuffer.append("0.");
                updateDisplay();
            } else {
                String[] separates = buffer.split("\\+");
                String lastString = separates[separates.length - 1];
                if (lastString.contains(".") && getString(R.string.str_receipt_activity_number_dot).equals(key)) {
                    return;
                }
                inputBuffer.append(".");
                updateDisplay();
            }
        } else if (dotCount == 0) {
            //无小数点类型的
            if (buffer.endsWith("+")) {
                //有加号的
                inputBuffer.append(key);

            } else if (buffer.contains("+")) {
                //有加号的,最后一个值补位
                String[] arrays = buffer.split("\\+");
                // Inside the last segment after a plus sign, the same two-decimal rules apply as
                // in the no-plus branch below.
                String lastString = arrays[arrays.length - 1];
                if (lastString.contains(".")) {
                    if (getString(R.string.str_receipt_activity_number_dot).equals(key)) {
                        return;
                    }
                    String[] arrays1 = lastString.split("\\.");
                    if (arrays1[arrays1.length - 1].length() == 2 && !buffer.endsWith(".")) {
                        return;
                    }
                    if (arrays1[arrays1.length - 1].length() == 1 && getString(R.string.str_receipt_activity_number_9).equals(key)) {
                        inputBuffer.append("0");
                        updateDisplay();
                        return;
                    } else {
                        inputBuffer.append(key);
                    }
                } else {
                    inputBuffer.append(key);
                }
            } else if (buffer.contains(".")) {
                //有小数点的,最多保留两位小数
                if (getString(R.string.str_receipt_activity_number_dot).equals(key)) {
                    return;
                }
                // split drops the trailing empty piece, so for 12. the last piece is 12 itself.
                // The endsWith check stops that being taken for two decimals already typed.
                String[] arrays = buffer.split("\\.");
                // Once two decimals are typed, further digits are ignored; for example, 12.34 then
                // 5 stays 12.34.
                if (arrays[arrays.length - 1].length() == 2 && !buffer.endsWith(".")) {
                    return;
                }
                // With one decimal typed, 00 adds a single 0 so the amount stops at two places;
                // for example, 12.3 then 00 gives 12.30.
                if (arrays[arrays.length - 1].length() == 1 && getString(R.string.str_receipt_activity_number_00).equals(key)) {
                    inputBuffer.append("0");
                    updateDisplay();
                    return;
                } else {
                    inputBuffer.append(key);
                }
            } else {
                // With no dot or plus yet, any digit or 00 is appended as typed.
                inputBuffer.append(key);
            }
            updateDisplay();
        }
    }

    /**
     * Shows the buffer. When the buffer is empty, the text is cleared so the placeholder hint
     * appears in the lighter content color.
     */
    private void updateDisplay() {
        String buffer = inputBuffer.toString();
        if (buffer.length() == 0) {
            amountText.setHint(getString(R.string.str_bill_total_amount));
            amountText.setText("");
            amountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_content));
        } else {
            // Over the cap, the last key is cut off again using lastKey's length; for example,
            // 99999 then 9 gives 999999, which drops back to 99999. The text view is not touched,
            // so it still shows the earlier value.
            if (Double.valueOf(buffer) > maxAmount) {
                ToastUtils.showShort(R.string.str_bill_max_amount);
                inputBuffer.setLength(inputBuffer.length() - lastKey.length());
            } else {
                amountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_title));
                amountText.setText(buffer);
            }
        }
    }

    /**
     * Removes the last character and resets dotCount, so a dot typed next counts as a first dot.
     * The display returns to the hint once the buffer is empty.
     */
    private void deleteLast() {
        dotCount = 0;
        if (inputBuffer.length() == 0) {
            return;
        }
        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        if (inputBuffer.length() == 1) {
            dotCount = 0;
        }
        updateDisplay();
    }

    /**
     * Creates a custom item from the shown amount and records it in goodsList. It then passes the
     * item to the listener together with the add button view and empties the pad.
     */
    private void addCustomGoods() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        String goodsName = getString(R.string.str_bill_good_no_code_name);
        int size = goodsList.size();
        // Taking the highest id rather than the list size keeps ids unique when they have gaps;
        // for example, held ids 0 and 2 give 3 next, where the size would give a second 2.
        int nextId = 0;
        for (int i = 0; i < size; i++) {
            GoodsListBean.CgoodsInfoListBean tmpGoodsSku = goodsList.get(i);
            nextId = Math.max(nextId, tmpGoodsSku.getNoCodeId() + 1);
        }

        GoodsListBean.CgoodsInfoListBean noCodeGoodsSku = new GoodsListBean.CgoodsInfoListBean();
        // The id is one above the highest id held, so items added in order get 0, 1, 2 and so on.
        noCodeGoodsSku.setNoCodeId(nextId);
        // The name suffix is the new id plus one, e.g. two items with ids 0 and 1 give
        // suffix 3.
        noCodeGoodsSku.setGoodsName(goodsName + (nextId + 1));
        // Type 2 marks custom items; setGoodsList keeps only this type, and scanned items use type
        // 1.
        noCodeGoodsSku.setType(2);
        // The price is the displayed text, which onClick has already checked is non-empty and
        // non-zero.
        noCodeGoodsSku.setSalePrice(amountText.getText().toString());
        goodsList.add(noCodeGoodsSku);

        if (listener != null) {
            listener.onGoodsClick(addLayout, noCodeGoodsSku);

        }
        // Clearing the buffer and refreshing puts the pad back to the placeholder for the next
        // amount.
        inputBuffer.setLength(0);
        updateDisplay();
    }

    /**
     * Replaces the held items with the type 2 entries of the given list. They are copied into this
     * fragment's own list, so the caller's list is left unchanged, and null or empty input just
     * clears it.
     */
    public void setGoodsList(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        if (this.goodsList == null) {
            this.goodsList = new ArrayList<>();
        }
        if (goodsList == null || goodsList.size() == 0) {
            this.goodsList.clear();
            return;
        }
        this.goodsList.clear();
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean = goodsList.get(i);
            if (cgoodsInfoListBean.getType() == 2) {
                this.goodsList.add(cgoodsInfoListBean);
            }
        }
    }

    public void setListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_fragment_coustom_goods;
    }

}
