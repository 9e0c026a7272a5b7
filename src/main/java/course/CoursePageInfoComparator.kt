package course

import com.zenvetia.jixiang.discovery.response.CoursePageInfo

/** Orders a column's images by imgRank. */
class CoursePageInfoComparator : Comparator<CoursePageInfo> {
    override fun compare(a: CoursePageInfo, b: CoursePageInfo): Int = a.imgRank.compareTo(b.imgRank)
}
