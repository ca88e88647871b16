package com.velriro.lxq.manager.util.printer;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * A payment order printed at 58 mm: the writer as the data makers drive it (width 58, height 0xff),
 * 32 columns a line, a Chinese character taking two.
 */
public class PrinterWriter58mmTest {

    private static final Charset GB = Charset.forName("GB18030");

    @Test
    public void paymentOrderGivesTitleLinesTotalAndCut() {
        PrinterWriter printer = new PrinterWriter58mm(0xff, 58);
        printer.setAlignCenter();
        assertArrayEquals(new byte[]{0x1B, 0x61, 0x01}, printer.getDataAndReset());

        printer.setFontSize(2);
        printer.print("小店");
        printer.printLineFeed();
        printer.setFontSize(0);
        printer.printInOneLine("¥3.50", "x2", "¥7.0", 0);
        printer.printLineFeed();
        printer.printLine();
        printer.printLineFeed();
        printer.printInOneLine("总数：2", "", "合计：¥7.00", 0);
        printer.printLineFeed();
        printer.feedPaperCutPartial();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(new byte[]{0x1D, 0x21, 0x22});
        expected.writeBytes("小店\n".getBytes(GB));
        expected.writeBytes(new byte[]{0x1D, 0x21, 0x00});
        expected.writeBytes(("¥3.50" + " ".repeat(9) + "x2" + " ".repeat(10) + "¥7.0\n").getBytes(GB));
        expected.writeBytes(("-".repeat(32) + "\n").getBytes(GB));
        expected.writeBytes(("总数：2" + " ".repeat(13) + "合计：¥7.00\n").getBytes(GB));
        expected.writeBytes(new byte[]{0x1D, 0x56, 0x42, 0x00});
        assertArrayEquals(expected.toByteArray(), printer.getDataAndClose());
    }
}
