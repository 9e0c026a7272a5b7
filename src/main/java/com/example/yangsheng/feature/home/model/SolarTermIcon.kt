/*
 * Names twenty-four solar-term icons, declared from XiaoHan through DongZhi, so each ordinal
 * follows that order.
 */
package com.example.yangsheng.feature.home.model

enum class SolarTermIcon {
    XiaoHan, DaHan,
    LiChun, YuShui, JingZhe, ChunFen,
    QingMing, GuYu, LiXia, XiaoMan, MangZhong, XiaZhi, XiaoShu, DaShu,
    LiQiu, ChuShu, BaiLu, QiuFen,
    HanLu, ShuangJiang,
    LiDong, XiaoXue, DaXue, DongZhi
}
