// Stand-in for the Aliyun VOD upload SDK (uploads to an outside cloud service, not served; see README).
// The video's description for the VOD service; the app sets none of it.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * Lacks the SDK's title, description and tags fields.
 */
public class VodInfo {
}
