/*
 * Lookup tables indexed by enum ordinal. DIRECT and HTTP proxy types map to 1 and 2,
 * REFUSED_STREAM and CANCEL map to 1 and 2, and every other constant stays 0.
 */
package m.l0.d;

import java.net.Proxy;

public final class e_2 {
  public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
  public static final int[] $SwitchMap$m$l0$g$b;

  static {
    $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
    $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
    $SwitchMap$m$l0$g$b = new int[m.l0.g.b.values().length];
    $SwitchMap$m$l0$g$b[m.l0.g.b.REFUSED_STREAM.ordinal()] = 1;
    $SwitchMap$m$l0$g$b[m.l0.g.b.CANCEL.ordinal()] = 2;
  }
}
