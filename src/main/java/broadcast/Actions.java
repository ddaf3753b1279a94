/*
 * Action name constants for broadcasts; register() in BroadcastTaskImpl listens for ACT_SCAN by
 * default.
 */
package broadcast;

public interface Actions {
    /**扫描作用action*/
    String ACT_SCAN="scan";

    /**点击通知频道*/
    String ACT_NOTIFICATION_CLICKS="act_notification_clicks";
}
