package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.media.OssConfig;
import app.util2.DisplayUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import h.b.a.n.q.d.y;

/**
 * Image loader for the nine-grid view. The corner argument is only compared with zero; any
 * non-zero value takes the same branch.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    public h.b.a.r.f_2 requestOptions;

    public NineGridImageLoader(int corner) {
        // A corner of 0 adds y built from 6 dp rounded to pixels; every other corner gets options
        // without it. Both branches pass color_d7 to T and j.
        if (corner == 0) {
            requestOptions = h.b.a.r.f_2
                    .h0(new y(DisplayUtils.dpToPxRounded(6.0F)))
                    .T(R.color.color_d7)
                    .j(R.color.color_d7);
        } else {
            requestOptions = new h.b.a.r.f_2()
                    .T(R.color.color_d7)
                    .j(R.color.color_d7);
        }
    }

    @Override
    public void display(Context context, final ImageView imageView, String url) {
        // The OSS style suffix is always appended, so url must be the bare object address without
        // that suffix.
        h.b.a.b.t(context)
                .v(url + OssConfig.ossStyleSuffix)
                .a(requestOptions)
                .u0(new h.b.a.r.e_2<Drawable>() {
                    @Override
                    public boolean a(@Nullable h.b.a.n.o.q e, Object model, h.b.a.r.j.h_2<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model, h.b.a.r.j.h_2<Drawable> target, h.b.a.n.a dataSource, boolean isFirstResource) {
                        // The listener sets the drawable on the same ImageView that s0 receives
                        // below.
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                })

                .s0(imageView);
    }
}
