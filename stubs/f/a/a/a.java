// Stand-in for an image preview library (obfuscated name f.a.a.a, not served): B(context),
// D(urls) and E(index) set what to show, F() opens ImagePreviewActivity at that index.
package f.a.a;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class a {
    private Context context;
    private List<String> urls = new ArrayList<>();
    private int index;

    public static a k() {
        return new a();
    }

    public void B(Context context) {
        this.context = context;
    }

    public void D(List<String> urls) {
        this.urls = urls;
    }

    public void E(int index) {
        this.index = index;
    }

    public void F() {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
