// Stand-in for linkage-recyclerview's primary (group list) config, under the obfuscated name the
// callers use (h.j.a.a.a; the library is not served). a() is the clickable view id, b() the row
// layout, c() the title view id, d() hears a click, e() binds a row (selected or not).
package h.j.a.a;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface a {
    void setContext(Context context);

    int a();

    int b();

    int c();

    void d(LinkagePrimaryViewHolder holder, View itemView, String title);

    void e(LinkagePrimaryViewHolder holder, boolean selected, String title);
}
