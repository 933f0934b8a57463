/*
 * Maps a detection tip code to the prompt shown to the user; 2002 and 2003 share one text, and any
 * other code gives an empty prompt.
 */
package hc.mhis.paic.com.essclibrary.common;

/**
 * 检测提示码对应的文字
 */
public class Tips {

    public static String getDescription(int tipsId) {
        switch (tipsId) {
            case 1002:
                return "请眨眨眼";
            case 1003:
                return "请微笑";
            case 1004:
                return "请缓慢摇头";
            case 1005:
                return "请点点头";
            case 2002:
            case 2003:
                return "请将脸部放入框内";
            default:
                return "";
        }
    }
}
