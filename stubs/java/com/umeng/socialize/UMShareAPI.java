// Stand-in for Umeng share (service not rebuilt): only the type is used.
package com.umeng.socialize;

public class UMShareAPI {
}
