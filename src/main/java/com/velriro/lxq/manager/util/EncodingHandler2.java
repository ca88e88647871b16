/*
 * Builds QR code bitmaps with ZXing using a two-module quiet zone, optionally with a logo framed
 * in white at the centre. Create2DCode encodes the text at error-correction level H and turns the
 * matrix into an ARGB bitmap. createQRCodeAndLogo first overlays a white patch rendered from an
 * inflated layout, then the logo. The logo comes either from the caller or from
 * EncodingHandler.drawable2Bitmap. The compositing helpers each draw into a fresh bitmap and fall
 * back to null or their input when a size is zero or drawing fails.
 */
package com.velriro.lxq.manager.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * 二维码的生成
 */
public final class EncodingHandler2 {
	/** 二维码空白边距 */
	private static final int MARGIN = 2;
	/** 二维码白色 */
	private static final int WHITE = 0xFFFFFFFF;
	/** 二维码黑色 */
	private static final int BLACK = 0xFF000000;

	/**
	 * 生成二维码（Logo在后） - 可以有logo的二维码
	 */
	public static Bitmap createQRCodeAndLogo(String qrData, int wAndH, Bitmap bp) throws WriterException {
		// The white patch has to be drawn before the logo so the logo sits above it; the caller's
		// bp is not recycled.
		Bitmap qrCode = createQRCode(qrData, wAndH);
		return addLogo(addWhitSide(qrCode, getWhiteBitmap()), bp);
	}

	/**
	 * 返回一个白色布局的bitmap
	 */
	private static Bitmap getWhiteBitmap() {
		// The view must be measured, here at exactly 256 px square, and laid out before its size
		// can be used for the bitmap.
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
		// The 80dp square bitmap from EncodingHandler.drawable2Bitmap is the logo that gets
		// composed and later recycled.
		logo = EncodingHandler.drawable2Bitmap(id);
		Bitmap white = addWhitSide(qrCode, getWhiteBitmap());
		Bitmap map = addLogo(white, logo);
		// Recycling is safe for the result because the composed bitmap is a separate one drawn by
		// addLogo.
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
		// Example: for a 600 px code, whiteScale = 600 × 0.24 / 256 = 0.5625, so the patch ends up
		// 144 px wide.
		float scaleSize = 0.24f;
		float whiteScale = (qrcodeWidth * scaleSize) / whiteWidth;
		Bitmap whiteBit = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(whiteBit);
			canvas.drawBitmap(qrCode, 0, 0, null);
			// Drawing at (600 − 256) / 2 = 172 under a scale about the centre 300 maps 172..428 to
			// 228..372, centred.
			canvas.scale(whiteScale, whiteScale, qrcodeWidth / 2, qrcodeHeight / 2);// 设置缩放比例
			canvas.drawBitmap(white, (qrcodeWidth - whiteWidth) / 2, (qrcodeHeight - whiteHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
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
		// The logo takes 22% of the code width, 132 px for a 600 px code, leaving a 6 px white rim
		// each side of the 144 px patch.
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
		// Level H tolerates the most damage, so the covered centre still decodes.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// MARGIN is 2 here, giving a two-module white border around the symbol.
		hints.put(EncodeHintType.MARGIN, flag);
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
		// A request smaller than the code needs yields a larger matrix, so width and height are
		// taken back from it.
		width = matrix.getWidth();
		height = matrix.getHeight();

		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// The WHITE and BLACK parameters hide the constants of the same names; all pixels start
		// white and only set modules turn black.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = WHITE;
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major indexing: module (4, 3) in a 600 px wide matrix maps to 3 × 600 +
					// 4 = 1804.
					pixels[y * width + x] = BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
