// Stand-in for linkage-recyclerview's secondary (grouped items) config, under the obfuscated name
// the callers use (h.j.a.a.b; the library is not served). Ids: a() header text view, b() grid row
// layout (0: linear list), e() row layout, f() grid span count, h() header layout, i() footer layout
// (0: none). Binding: c() header, d() row, g() footer.
package h.j.a.a;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface b<T extends BaseGroupedItem.ItemInfo> {
    void setContext(Context context);

    int a();

    int b();

    void c(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void d(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    int e();

    int f();

    void g(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);

    int h();

    int i();
}
