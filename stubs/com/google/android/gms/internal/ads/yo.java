// Stand-in for the ads library's video controller; the ads interfaces only need it to compile.
package com.google.android.gms.internal.ads;

public class yo {
}
