/*
 * Shared string constants: a key for a default quality and the three quality labels.
 */
package xyz.doikki.videocontroller.enumeration;

public interface MediaParams {
    String PARAMS_DEFAULT_QUALITY = "PARAMS_DEFAULT_QUALITY";
    String Quality_Type_High = "超清";
    String Quality_Type_Mid = "高清";
    String Quality_Type_Low = "标清";
}
