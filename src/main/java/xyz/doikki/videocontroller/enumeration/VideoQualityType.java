package xyz.doikki.videocontroller.enumeration;

/**
 * Order matches the labels: High 超清, Mid 高清, Low 标清.
 */
public enum  VideoQualityType {
//    超清 高清 标清
    High,Mid,Low
}
