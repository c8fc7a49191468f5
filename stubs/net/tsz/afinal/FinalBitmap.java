/* Stand-in for afinal's FinalBitmap, which is not served here: hands on to xUtils' BitmapUtils. */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

public class FinalBitmap {
    private final BitmapUtils bitmapUtils;

    private FinalBitmap(Context context) {
        bitmapUtils = new BitmapUtils(context);
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public void display(ImageView imageView, String uri) {
        bitmapUtils.display(imageView, uri);
    }
}
