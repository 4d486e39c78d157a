// Stand-in for the Facebook Audience Network SDK (not available here): no ad is ever served.
// An ad, as the listeners receive it.
package com.facebook.ads;

public interface Ad {
}
