/*
 * Holds fixed advice for the 24 solar terms as one read-only lookup table, built once when the
 * object is first accessed and never changed afterwards. Callers reach the advice only by the
 * solar-term name, so they must pass the exact Chinese term string used as a key, such as 小寒 or
 * 冬至. Each value is a list of four sections in the same order for every term. Each section is made
 * by buildSection from a title and two AdviceItem values, each holding a headline, an explanation
 * and a boolean flag.
 */
package app.calendar

import com.example.yangsheng.feature.home.components.buildSection

/** Seasonal advice for each of the 24 solar terms, grouped into diet, daily routine, exercise and mood sections. */
object SolarTermGuide {
    /**
     * Keys are the Chinese term names, written in order through the calendar year from 小寒 to 冬至,
     * and the map made by mapOf keeps that order when iterated. A name that is not one of the 24
     * keys, including an English or pinyin name, gives null from get rather than a default. In
     * every term, the second item of the diet section, whose headline opens with 忌, carries false;
     * apart from those, false appears only in some exercise sections, for example 立春's 不宜猛练. Every
     * routine and mood item carries true.
     */
    val guidesBySolarTerm: Map<String, List<CalendarAdviceSection>> = mapOf(
        "小寒" to listOf(
            buildSection(
                "饮食",
                AdviceItem("羊肉萝卜汤", "小寒时节宜温补驱寒，羊肉配白萝卜可暖身和胃。", true),
                AdviceItem("忌寒凉生冷", "少吃冰品、生拌菜和过凉水果，以免损伤脾胃阳气。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("早睡晚起", "顺应冬藏，尽量在23点前入睡，晨起稍晚一些更稳妥。", true),
                AdviceItem("注意护脚护腰", "外出时注意足部和腰腹保暖，减少寒气入体。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("缓练八段锦", "以舒缓拉伸为主，帮助活动关节、温养气血。", true),
                AdviceItem("避风微汗", "运动量不宜过大，微微出汗即可，出汗后及时擦干。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("静养心神", "冬日宜少耗神，多做安静之事，让心气内守。", true),
                AdviceItem("晨起慢进入状态", "醒后不急于处理繁杂事务，给身体一个缓冲过程。", true)
            )
        ),
        "大寒" to listOf(
            buildSection(
                "饮食",
                AdviceItem("桂圆红枣粥", "大寒重在温补养藏，桂圆红枣粥更适合清晨暖胃。", true),
                AdviceItem("忌暴饮暴食", "进补也要适度，少吃过于肥腻的食物，避免积滞。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("避寒保暖", "晨晚温差大，外出注意头颈和膝部保暖。", true),
                AdviceItem("睡前热水泡脚", "泡脚10到15分钟，有助于温阳散寒、帮助入睡。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("室内舒展", "大寒宜以室内拉伸、瑜伽、太极等平缓运动为主。", true),
                AdviceItem("午后再活动", "避开清晨严寒时段，午后阳气较盛时运动更稳妥。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("少忧少躁", "寒气重时情绪易沉闷，宜保持心神安定。", true),
                AdviceItem("多晒太阳", "适当晒太阳有助提振阳气，也能改善情绪状态。", true)
            )
        ),
        "立春" to listOf(
            buildSection(
                "饮食",
                AdviceItem("春芽时蔬", "立春宜吃豆芽、韭菜、菠菜等生发之品，助阳气升发。", true),
                AdviceItem("忌厚味油腻", "少吃油炸和过于滋腻的食物，避免困脾碍胃。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("早睡早起", "春气始发，作息宜逐渐从冬藏过渡到晨起舒展。", true),
                AdviceItem("开窗纳新", "白天适度通风换气，让居室跟着节令一起焕新。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("舒展筋骨", "可做快走、拉伸、太极，帮助肝气条达。", true),
                AdviceItem("不宜猛练", "刚入春时仍有寒意，运动不宜骤然加量。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("少怒多和", "立春重在疏肝理气，心情平和更有利于顺春气。", true),
                AdviceItem("走到户外", "看看新芽和阳光，有助于提振精神、舒缓郁闷。", true)
            )
        ),
        "雨水" to listOf(
            buildSection(
                "饮食",
                AdviceItem("山药莲子羹", "雨水湿气渐重，山药莲子更适合健脾祛湿。", true),
                AdviceItem("忌甜腻助湿", "奶茶、蛋糕等甜腻食物容易困脾生湿。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("护脾祛湿", "居家注意除湿，衣被勤晒，避免久处潮冷环境。", true),
                AdviceItem("春捂有度", "天气乍暖还寒，不宜过早减衣。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("散步微汗", "以轻缓步行为主，帮助气机运转、驱散湿气。", true),
                AdviceItem("少在湿冷地久坐", "湿冷易伤阳气，运动后及时更换汗湿衣物。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("心绪平稳", "湿气重时人易困顿，宜减少纠结和内耗。", true),
                AdviceItem("多做清爽小事", "整理房间、清淡饮食，都能帮助身心轻盈。", true)
            )
        ),
        "惊蛰" to listOf(
            buildSection(
                "饮食",
                AdviceItem("芹菜鸡蛋羹", "惊蛰阳气上升，宜吃清鲜平和之品，帮助养肝护阳。", true),
                AdviceItem("忌辛辣燥热", "火锅、烧烤等燥热之物吃多易助火生燥。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("晨起舒展", "惊蛰后宜适当提早起床，让身体跟上春气苏醒节奏。", true),
                AdviceItem("防风护颈", "风气渐盛，出门注意护住颈项和肩背。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("晨练拉伸", "可做晨练、拉伸和快走，帮助唤醒筋骨与气血。", true),
                AdviceItem("不急于出大汗", "初春锻炼以舒展为主，不宜一开始就剧烈消耗。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("舒肝解郁", "惊蛰宜保持心情开阔，少憋闷，少急躁。", true),
                AdviceItem("去户外听风看绿", "接触自然能帮助舒展情绪，让身心一起醒来。", true)
            )
        ),
        "春分" to listOf(
            buildSection(
                "饮食",
                AdviceItem("鸡蛋豆腐羹", "春分讲究平和调衡，饮食宜温润清淡，不过寒不过热。", true),
                AdviceItem("忌偏寒偏热", "冰品、火锅等偏性太重的食物都不宜多食。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("阴阳平衡", "春分昼夜均分，作息也宜规律均衡，少熬夜少赖床。", true),
                AdviceItem("衣着适中", "根据早晚温差增减衣物，不贪凉也不过捂。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("羽毛球慢跑", "春分可做羽毛球、慢跑、游泳等适度运动。", true),
                AdviceItem("重在和缓", "让身体保持舒展和微热，不要练到过度疲劳。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("持中守和", "春分之气贵在平衡，情绪上也宜少极端、少起伏。", true),
                AdviceItem("静坐观息", "每天给自己几分钟安静时间，有助心气平和。", true)
            )
        ),
        "清明" to listOf(
            buildSection(
                "饮食",
                AdviceItem("荠菜春笋汤", "清明宜柔润清鲜，可多用荠菜、春笋、银耳入膳。", true),
                AdviceItem("忌辛辣爆火", "油炸、浓酒、辛辣烧烤易助火伤阴。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("清心明目", "清明时节宜早起散步，顺气舒肝，也有助于清头目。", true),
                AdviceItem("踏青防风", "外出踏青时注意防风保暖，避免受凉。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("登高散步", "清明适合登高、慢行、踏青等舒缓活动。", true),
                AdviceItem("以舒畅为先", "不求强度，重在呼吸开阔、心胸舒畅。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("疏解思念", "清明情绪波动较明显，宜给情绪留出口，不压抑。", true),
                AdviceItem("以静安神", "可用冥想、写字、听雨等方式让心绪沉静下来。", true)
            )
        ),
        "谷雨" to listOf(
            buildSection(
                "饮食",
                AdviceItem("薏米红豆粥", "谷雨湿气渐重，薏米红豆更适合健脾祛湿、清晨暖胃。", true),
                AdviceItem("忌生冷食物", "此时生冷寒凉之物易伤脾阳，饮食宜温和。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("早睡早起", "谷雨之后阳气渐旺，保持规律作息更利于身心舒展。", true),
                AdviceItem("居室勤通风", "空气湿润时更要注意通风换气，减少潮闷。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("太极晨练", "谷雨适合以太极、八段锦、散步等方式舒展筋骨。", true),
                AdviceItem("饭后慢行", "餐后缓步有助消化，也能帮助湿气代谢。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("少思少郁", "谷雨宜保持心境平和，避免思虑过度。", true),
                AdviceItem("赏景解闷", "看看新绿、听听雨声，都有助于舒缓情绪。", true)
            )
        ),
        "立夏" to listOf(
            buildSection(
                "饮食",
                AdviceItem("莲子绿豆汤", "立夏后心火渐旺，宜清淡养心，适合莲子绿豆汤。", true),
                AdviceItem("忌辛热厚补", "烧烤、烈酒等助火之物要少吃。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("晚睡早起", "立夏之后白昼渐长，可稍晚睡早起，但不要熬夜。", true),
                AdviceItem("午间小憩", "中午小睡片刻，可帮助养心安神。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("慢跑散步", "立夏宜做轻汗运动，让心肺慢慢打开。", true),
                AdviceItem("避正午烈日", "不要在高温时段长时间暴晒运动。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("养心宜静", "进入夏季后情绪容易浮躁，宜静心少躁。", true),
                AdviceItem("保持清爽节奏", "少赶节奏，给自己一点轻松缓冲。", true)
            )
        ),
        "小满" to listOf(
            buildSection(
                "饮食",
                AdviceItem("冬瓜薏米汤", "小满湿热渐显，冬瓜薏米汤更适合清淡祛湿。", true),
                AdviceItem("忌冰饮甜腻", "冷饮和甜食吃多容易加重湿困。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("祛湿防闷", "居室要保持通风干爽，衣物及时晾晒。", true),
                AdviceItem("午后少贪凉", "空调温度不宜过低，避免湿寒困身。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("快走微汗", "小满适合快走、拉伸、轻瑜伽，帮助气机畅通。", true),
                AdviceItem("少做黏腻时段高强度运动", "天气闷热潮湿时不宜过度消耗。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("清爽养心", "小满时节容易烦闷，宜少焦虑，多留白。", true),
                AdviceItem("做减法", "饮食和日程都宜简洁一点，让身心更轻。", true)
            )
        ),
        "芒种" to listOf(
            buildSection(
                "饮食",
                AdviceItem("青梅黄瓜饮", "芒种湿热渐盛，饮食宜清淡醒脾、少油少腻。", true),
                AdviceItem("忌暴饮暴食", "天气渐热，吃得过饱更易困倦伤脾。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("晚睡早起但别耗神", "芒种事务繁忙，也要留足睡眠时间。", true),
                AdviceItem("午休养神", "中午短暂闭目或午睡，有助恢复精神。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("晨晚轻练", "天气热时把运动安排在晨晚更舒适。", true),
                AdviceItem("少在湿热中久练", "闷热环境下过度运动容易耗气伤津。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("忙中有静", "芒种容易节奏快，越忙越要稳住心神。", true),
                AdviceItem("分清轻重缓急", "给事情排优先级，减少焦躁和内耗。", true)
            )
        ),
        "夏至" to listOf(
            buildSection(
                "饮食",
                AdviceItem("百合莲藕羹", "夏至宜养心生津，百合莲藕更适合清养。", true),
                AdviceItem("忌大辛大热", "火锅、烈酒等易加重暑热上火。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("护阴养心", "夏至阳极而阴生，晚睡早起的同时更要注意休息。", true),
                AdviceItem("午后静养", "中午宜小憩，帮助安神养心。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("游泳拉伸", "夏至适合游泳、室内拉伸等清爽运动。", true),
                AdviceItem("避开暴晒", "不要在正午户外高强度运动。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("清心降躁", "夏至后心火易旺，宜少急少怒。", true),
                AdviceItem("静听慢呼吸", "可用呼吸练习帮助自己沉静下来。", true)
            )
        ),
        "小暑" to listOf(
            buildSection(
                "饮食",
                AdviceItem("西瓜番茄汤", "小暑宜清热补水，但仍要注意不过凉。", true),
                AdviceItem("忌贪凉无度", "冰镇饮品喝太多易伤脾胃。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("补水防暑", "外出随身带水，及时补充津液。", true),
                AdviceItem("午后少暴晒", "高温时段减少长时间户外停留。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("清晨散步", "小暑更适合晨间或傍晚进行轻缓运动。", true),
                AdviceItem("汗出即止", "出汗太多会耗气伤津，微汗即可。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("暑中养静", "天气热时心烦更常见，要刻意放慢节奏。", true),
                AdviceItem("少被琐事点燃", "遇事先缓一下，别让情绪跟着温度上升。", true)
            )
        ),
        "大暑" to listOf(
            buildSection(
                "饮食",
                AdviceItem("苦瓜冬瓜汤", "大暑宜清热祛湿，苦瓜冬瓜更适合这个时段。", true),
                AdviceItem("忌油炸麻辣", "越是大暑，越要少碰辛辣厚味。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("避暑养气", "保证午间和夜间休息，防止暑气耗伤正气。", true),
                AdviceItem("室内外温差别过大", "空调环境注意不过冷，避免冷热失调。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("室内缓练", "大暑更适合室内瑜伽、拉伸、轻器械。", true),
                AdviceItem("不在热峰硬练", "高温高湿时段剧烈运动风险更高。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("心静自然凉", "大暑最怕烦躁，养心先从情绪降温开始。", true),
                AdviceItem("安排留白时段", "别把日程排得太满，给身体和心神降温。", true)
            )
        ),
        "立秋" to listOf(
            buildSection(
                "饮食",
                AdviceItem("雪梨百合羹", "立秋宜润燥养肺，可多用梨、百合、蜂蜜。", true),
                AdviceItem("忌辛辣燥烈", "过多烧烤、辣味容易助燥伤肺。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("早卧早起", "立秋后宜逐渐调整作息，收敛神气。", true),
                AdviceItem("别急着贪凉", "初秋暑气未尽，不宜骤然受凉。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("慢跑散步", "立秋宜做和缓有氧运动，帮助肺气宣发。", true),
                AdviceItem("微凉天要热身", "温差增大时运动前更要活动开。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("收敛心神", "秋气渐起，情绪也宜慢慢从外放转向沉静。", true),
                AdviceItem("少燥少急", "收一收脾气和节奏，更顺应秋收之气。", true)
            )
        ),
        "处暑" to listOf(
            buildSection(
                "饮食",
                AdviceItem("银耳莲藕汤", "处暑宜润燥清暑，银耳莲藕更适合过渡时节。", true),
                AdviceItem("忌浓味燥热", "辛辣煎炸之物会加重秋燥。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("暑退养肺", "处暑后宜早睡一点，帮助肺气收敛。", true),
                AdviceItem("早晚添衣", "白天气温仍高，早晚却渐凉，穿衣要灵活。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("缓和出汗", "以慢跑、拉伸、散步为主，不追求强度。", true),
                AdviceItem("运动后注意润燥", "汗后及时补温水，少喝冰饮。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("缓解燥意", "处暑后人容易烦躁口干，宜心平气和。", true),
                AdviceItem("减少情绪消耗", "少争执、少内耗，让心气逐渐收敛。", true)
            )
        ),
        "白露" to listOf(
            buildSection(
                "饮食",
                AdviceItem("山药百合粥", "白露重在润肺养阴，山药百合粥很适合晨起食用。", true),
                AdviceItem("忌寒凉伤肺", "白露后昼夜温差大，冷饮和生冷瓜果宜少。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("添衣护肺", "早晚凉意明显，注意护住肩颈与胸背。", true),
                AdviceItem("睡前别贪凉", "不要开太低温空调睡觉，防止寒气入肺。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("呼吸舒展", "白露适合做呼吸操、散步和舒缓慢跑。", true),
                AdviceItem("避晨露直吹", "清晨湿凉较重，外出锻炼可稍晚一点。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("防秋愁", "秋凉渐浓，人也容易伤感，宜多做温暖身心的事。", true),
                AdviceItem("多看开阔景色", "看看天空和树影，有助于舒缓胸中郁气。", true)
            )
        ),
        "秋分" to listOf(
            buildSection(
                "饮食",
                AdviceItem("南瓜莲子羹", "秋分重在平衡润燥，饮食宜温润不过偏。", true),
                AdviceItem("忌过燥过辛", "辣烤和酒精容易进一步耗伤津液。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("作息平衡", "秋分如春分，作息也宜守住平衡和规律。", true),
                AdviceItem("晚间注意保暖", "夜凉渐起，睡觉时别让腹背受凉。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("平稳锻炼", "羽毛球、慢跑、瑜伽都适合秋分时节。", true),
                AdviceItem("不过度出汗", "秋季汗出太过会损津液，宜适可而止。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("保持平和", "秋分讲究均衡，情绪上也要少偏激、少波动。", true),
                AdviceItem("静养神志", "给自己留一点独处和安静时间。", true)
            )
        ),
        "寒露" to listOf(
            buildSection(
                "饮食",
                AdviceItem("芝麻核桃糊", "寒露之后宜温润滋补，芝麻核桃更适合润燥补虚。", true),
                AdviceItem("忌寒凉瓜果", "生冷食物会加重寒凉，伤肺又伤胃。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("护足护腰", "寒露脚凉最伤阳气，注意足部和腰背保暖。", true),
                AdviceItem("早睡养阴", "入夜更凉，尽量别熬夜耗伤阴血。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("登高慢走", "寒露适合登高远眺、慢走舒展。", true),
                AdviceItem("热身充分", "凉意明显时运动前更要先把身体活动开。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("少悲多暖", "秋深易生凉意，也容易触发低落情绪。", true),
                AdviceItem("多与人交流", "适度社交和陪伴能帮助驱散秋凉情绪。", true)
            )
        ),
        "霜降" to listOf(
            buildSection(
                "饮食",
                AdviceItem("牛肉萝卜煲", "霜降宜温补脾胃，可吃牛肉、萝卜、板栗等。", true),
                AdviceItem("忌过度生冷", "霜降后再贪凉，会明显损伤脾胃阳气。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("晨晚多保暖", "霜降寒意重，早晚添衣要及时。", true),
                AdviceItem("睡眠优先", "进入深秋后，足够睡眠比晚间加班更重要。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("八段锦太极", "霜降适合温和活动气血的传统功法。", true),
                AdviceItem("别迎冷风久站", "冷风直吹容易让身体发僵受寒。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("收神定气", "霜降后宜收敛心神，不让情绪外散太过。", true),
                AdviceItem("少熬情绪夜", "夜里少刷信息、少被情绪牵动。", true)
            )
        ),
        "立冬" to listOf(
            buildSection(
                "饮食",
                AdviceItem("羊肉山药汤", "立冬进入冬藏，适合温补养肾、健脾暖身。", true),
                AdviceItem("忌寒凉耗阳", "冰饮、生冷水果和凉拌菜要节制。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("早卧晚起", "立冬之后顺应冬藏，作息应向收敛和休养倾斜。", true),
                AdviceItem("头颈保暖", "大风降温时尤其要护住头颈。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("温和暖身", "立冬宜快走、拉伸、室内瑜伽，不宜猛练。", true),
                AdviceItem("运动后及时擦汗", "汗出后受风最易着凉。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("收敛内养", "立冬情绪也宜向内收，不必过度外耗。", true),
                AdviceItem("给自己留安静时间", "少熬神，多做能让心静下来的事。", true)
            )
        ),
        "小雪" to listOf(
            buildSection(
                "饮食",
                AdviceItem("红枣山药粥", "小雪宜温中益气，粥羹类更适合暖胃养身。", true),
                AdviceItem("忌寒凉直中脾胃", "冷饮和过凉水果会让手脚更冷。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("勤晒被褥", "小雪天气湿冷，被褥和厚衣要保持干爽。", true),
                AdviceItem("睡前泡脚", "帮助温阳散寒，也更容易入睡。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("室内舒展", "寒意渐盛时更适合室内拉伸、八段锦。", true),
                AdviceItem("少在风口久练", "寒风里久练容易耗气受凉。", false)
            ),
            buildSection(
                "情志",
                AdviceItem("避免郁闷积压", "天冷时更容易情绪低落，宜主动调节。", true),
                AdviceItem("保持一点暖意仪式感", "热茶、热汤、暖光都能让心神更安。", true)
            )
        ),
        "大雪" to listOf(
            buildSection(
                "饮食",
                AdviceItem("核桃羊肉煲", "大雪适合适度温补，帮助蓄藏阳气。", true),
                AdviceItem("忌肥甘过度", "补得太重容易积滞上火。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("重视防寒", "大雪时节寒气深入，护脚护腰护背都很关键。", true),
                AdviceItem("睡眠要足", "冬日养藏，睡好比吃补药更重要。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("动中求暖", "可做快走、室内单车、拉伸，让身体暖起来。", true),
                AdviceItem("不要一冷一热切换太猛", "从室内到室外注意给身体缓冲。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("静中养神", "大雪宜多安静少躁动，减少精神内耗。", true),
                AdviceItem("少想太远太重", "冬季更适合收心，不必让自己一直绷着。", true)
            )
        ),
        "冬至" to listOf(
            buildSection(
                "饮食",
                AdviceItem("饺子鸡汤", "冬至阳气初生，宜温暖适中，帮助护阳养气。", true),
                AdviceItem("忌过寒过饱", "冬至虽可进补，但不宜寒凉和暴饮暴食。", false)
            ),
            buildSection(
                "起居",
                AdviceItem("静养迎阳", "冬至之后宜守好作息，让初生阳气慢慢长起来。", true),
                AdviceItem("晨起慢一点", "天冷时醒来不要马上起身，给身体一点缓冲。", true)
            ),
            buildSection(
                "运动",
                AdviceItem("温和活动", "冬至宜散步、太极、拉伸，帮助阳气舒展。", true),
                AdviceItem("重在持续", "冬日锻炼不求猛，只求稳稳坚持。", true)
            ),
            buildSection(
                "情志",
                AdviceItem("守静待新", "冬至是一年转机，心态上宜安稳、不焦不躁。", true),
                AdviceItem("留一点期望感", "给自己一些温暖的期待，心神更容易安定。", true)
            )
        )
    )
}
