// Stand-in for the Facebook Audience Network SDK (not served here): called members only; it serves no ad.
package com.facebook.ads;

public interface Ad {
}
