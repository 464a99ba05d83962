// Stand-in for com.connectsdk.core.SubtitleInfo (connectsdk is not served here). The app only passes
// this type along (it never builds one), so it has no members.
package com.connectsdk.core;

public class SubtitleInfo {
}
