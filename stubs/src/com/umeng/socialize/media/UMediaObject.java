// Stand-in for the Umeng share SDK's UMediaObject: media attached to a share (the app sends none).
package com.umeng.socialize.media;

public interface UMediaObject {
}
