package course

import com.zenvetia.jixiang.discovery.response.CoursePageInfoList

/** Orders the discovery columns by columnRank. */
class CoursePageInfoListComparator : Comparator<CoursePageInfoList> {
    override fun compare(a: CoursePageInfoList, b: CoursePageInfoList): Int = a.columnRank.compareTo(b.columnRank)
}
