/* Stand-in for Facebook Audience Network: an ad (see AdView). */
package com.facebook.ads;

public interface Ad {
}
