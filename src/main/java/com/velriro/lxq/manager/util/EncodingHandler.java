/*
 * Builds QR code bitmaps with ZXing and can stamp a logo in the centre. Create2DCode turns text
 * into a BitMatrix at error-correction level H with a one-module quiet zone, then paints it into
 * an ARGB bitmap; createQRCode asks for a square one. Both createQRCodeAndLogo methods draw a
 * white patch over the centre through addWhitSide, then the logo over that through addLogo, so the
 * logo ends up framed in white. The white patch is rendered from an inflated layout. Each
 * compositing step draws into a new bitmap and hands on null, or its input unchanged, when a size
 * is zero.
 */
package com.velriro.lxq.manager.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码的生成（中间带有白色边框的）
 */
public final class EncodingHandler {
	/** 二维码空白边距 */
	private static final int MARGIN = 1;
	/** 二维码白色 */
	private static final int WHITE = 0xFFFFFFFF;
	/** 二维码黑色 */
	private static final int BLACK = 0xFF000000;

	/**
	 * 生成二维码（Logo在后） - 可以有logo的二维码
	 */
	public static Bitmap createQRCodeAndLogo(String qrData, int wAndH, Bitmap bp) throws WriterException {
		// Order matters: the white patch goes down first so the logo drawn afterwards sits on top
		// of it; bp stays with the caller and is not recycled here.
		Bitmap qrCode = createQRCode(qrData, wAndH);
		return addLogo(addWhitSide(qrCode, getWhiteBitmap()), bp);
	}

	/**
	 * 返回一个白色布局的bitmap
	 */
	private static Bitmap getWhiteBitmap() {
		// Inflated with no parent, then measured at exactly 256 by 256 pixels and laid out by
		// hand; without the layout pass getWidth and getHeight stay 0 and createBitmap would
		// throw.
		View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.image_white_side, null);
		view.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap b1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b1);
		view.draw(canvas);
		return b1;
	}

	/**
	 * 生成二维码 （Logo在前）- 可以有logo的二维码
	 */
	public static Bitmap createQRCodeAndLogo(String qrData, int wAndH, int id) throws WriterException {
		Bitmap qrCode = createQRCode(qrData, wAndH);
		Bitmap logo = BitmapFactory.decodeResource(App.getInstance().getResources(), id);
		// The logo actually drawn is the 80dp square rendering of the drawable made by
		// drawable2Bitmap.
		logo = drawable2Bitmap(id);

		Bitmap white = addWhitSide(qrCode, getWhiteBitmap());
		Bitmap map = addLogo(white, logo);
		// Recycling the logo cannot spoil the result, because addLogo returns null, its first
		// argument or a new bitmap, never the logo itself.
		try {
			if (logo != null && !logo.isRecycled()) {
				logo.recycle();
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * 二维码添加白色边框
	 */
	private static Bitmap addWhitSide(Bitmap qrCode, Bitmap white) {
		if (qrCode == null) {
			return null;
		}
		if (white == null) {
			return qrCode;
		}
		int qrcodeWidth = qrCode.getWidth();
		int qrcodeHeight = qrCode.getHeight();
		int whiteWidth = white.getWidth();
		int whiteHeight = white.getHeight();
		if (qrcodeWidth == 0 || qrcodeHeight == 0) {
			return null;
		}
		if (whiteWidth == 0 || whiteHeight == 0) {
			return qrCode;
		}
		// Worked example: a 500 px code and the 256 px white patch give whiteScale = 500 × 0.24 /
		// 256 ≈ 0.469, so the patch is drawn about 120 px wide.
		float scaleSize = 0.24f;
		float whiteScale = (qrcodeWidth * scaleSize) / whiteWidth;
		Bitmap whiteBit = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(whiteBit);
			canvas.drawBitmap(qrCode, 0, 0, null);
			// Scaling about the centre and then drawing at the centred offset, (500 − 256) / 2 =
			// 122, keeps the patch centred: 122..378 maps to about 190..310.
			canvas.scale(whiteScale, whiteScale, qrcodeWidth / 2, qrcodeHeight / 2);// 设置缩放比例
			canvas.drawBitmap(white, (qrcodeWidth - whiteWidth) / 2, (qrcodeHeight - whiteHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// A drawing failure yields null, which addLogo then passes on as null.
			whiteBit = null;
			e.getStackTrace();
		}
		return whiteBit;
	}

	/**
	 * 二维码添加Logo
	 */
	private static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
		if (qrCode == null) {
			return null;
		}
		if (logo == null) {
			return qrCode;
		}
		int qrcodeWidth = qrCode.getWidth();
		int qrcodeHeight = qrCode.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		if (qrcodeWidth == 0 || qrcodeHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return qrCode;
		}
		// The logo becomes 22% of the code width, 110 px for a 500 px code, just under the 120 px
		// white patch, leaving about a 5 px white rim on each side.
		float scaleSize = 0.22f;
		float logoScale = (qrcodeWidth * scaleSize) / logoWidth;
		Bitmap blankBit = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(blankBit);
			canvas.drawBitmap(qrCode, 0, 0, null);
			canvas.scale(logoScale, logoScale, qrcodeWidth / 2, qrcodeHeight / 2);// 设置缩放比例
			canvas.drawBitmap(logo, (qrcodeWidth - logoWidth) / 2, (qrcodeHeight - logoHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			blankBit = null;
			e.getStackTrace();
		}
		return blankBit;
	}

	/*
	 * 生成二维码(默认空白边距，格式UTF-8)
	 * 
	 * @width 图片的宽度
	 * 
	 * @height 图片的高度
	 */
	public static Bitmap Create2DCode(String str, int width, int height) throws WriterException {
		return Create2DCode(str, width, height, BLACK, WHITE, MARGIN);
	}
 
	/**
	 * 生成二维码图片,这里仅仅是最简单的生成二维码
	 */
	public static Bitmap createQRCode(String qrData, int wAndH) throws WriterException {
		return Create2DCode(qrData, wAndH, wAndH);
	}

	/**
	 * 生成二维码
	 * 
	 * @flag EncodeHintType.MARGIN
	 */
	public static Bitmap Create2DCode(String str, int width, int height, int BLACK, int WHITE, int flag)
			throws WriterException {
		// 生成二维矩阵,编码时指定大小
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// Level H keeps the code readable with roughly 30% of it damaged, which lets the centre
		// patch (24% by 24%, under 6% of the area) cover modules.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Quiet zone width in modules around the symbol; the three-argument overload passes
		// MARGIN, 1 here.
		hints.put(EncodeHintType.MARGIN, flag);
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
		// The encoder can return a matrix larger than requested when the requested size is below
		// what the code needs, so the pixel work follows the matrix size, not the arguments.
		width = matrix.getWidth();
		height = matrix.getHeight();

		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// Every pixel starts as the WHITE argument, which inside this method hides the class
		// constant of that name; only set modules are overwritten afterwards.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = WHITE;
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index: in a 300 px wide matrix, module (2, 1) lands at 1 × 300 + 2
					// = 302.
					pixels[y * width + x] = BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * drawable转变bitmap
	 */
	public static Bitmap drawable2Bitmap(int id) {
		Drawable drawable = App.getInstance().getResources().getDrawable(id);
		Bitmap bitmap;
		// 宽高固定为80dp
		int width = DisplayUtil.dip2px(App.getInstance(), 80);
		int height = width;
		// 取drawable的颜色格式
		Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
		// 建立对应的bitmap
		bitmap = Bitmap.createBitmap(width, height, config);
		// 建立对应的bitmap的画布
		Canvas canvas = new Canvas(bitmap);
		// A Drawable's bounds start empty, so without setting them to the whole bitmap nothing
		// would be drawn.
		drawable.setBounds(0, 0, width, height);
		// 把drawable的内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}
}
