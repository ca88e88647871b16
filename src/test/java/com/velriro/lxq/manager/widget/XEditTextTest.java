package com.velriro.lxq.manager.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Amount and count fields (goods prices and stock, coupon values, top-ups) take only what their
 * XEditText filters let through; the screens then send the field's text to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class XEditTextTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String type(XEditText field, String keys) {
        Editable text = field.getText();
        for (char c : keys.toCharArray()) {
            text.append(c);
        }
        return text.toString();
    }

    @Test
    public void priceFieldKeepsTwoDecimalsAndTheMaximum() {
        // As AddGoodsActivity sets up the sale price.
        XEditText price = new XEditText(activity);
        price.setMaxNumFilter(9999999.99, 2);
        price.setMinNumFilter(0.0, 2);
        assertEquals("12.34", type(price, "12.345"));

        price.setText("");
        assertEquals("9999999", type(price, "99999999"));
        assertEquals("", type(new XEditText(activity), ""));
    }

    @Test
    public void stockFieldTakesWholeNumbersUnderItsLengthLimit() {
        // As AddGoodsActivity2 sets up the stock: a length filter first, the number rule after.
        XEditText stock = new XEditText(activity);
        stock.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        stock.setMinNumFilter(0d, 0);
        assertEquals("12345", type(stock, "12.3a45"));
        assertEquals("1234567", type(stock, "6789"));

        // ConditionActivity switches from points to money: the old rules go with clearFilter.
        stock.clearFilter();
        stock.setText("");
        stock.setMaxNumFilter(99999.99, 2);
        assertEquals("5.5", type(stock, "5.5"));
    }

    @Test
    public void noEmojiFieldDropsEmojiEvenWithALengthLimit() {
        // As the channel screens set up names and card numbers.
        NoEmojiEditText name = new NoEmojiEditText(activity);
        name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        name.getText().append("张三\uD83D\uDE00☺ok");
        assertEquals("张三ok", name.getText().toString());
    }
}
