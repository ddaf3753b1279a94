package ent.zalsafen.cn.update;

import android.support.v4.content.FileProvider;

/**
 * 更新提供类
 */
public class UpFileProvider extends FileProvider {
}
