/*
 * Turns a string of T9 keypad digits into the pinyin syllables that could have been typed with it.
 * The letters follow the usual phone keypad, so key 2 gives a, b, c and key 7 gives p, q, r, s.
 * One table maps digit strings to syllables, and a reverse table is built from it once.
 * matchSyllables skips any leading non-digit characters and gathers every table key that is a
 * prefix of the rest. It then flattens the syllable lists of those keys and sorts them with the
 * Downloader comparator.
 */
package app.input2

import app.ad.serial.Downloader

/**
 * Singleton whose two read-only tables are built on first access. digitsToSyllables keys each
 * digit string to every syllable that spells it, and the single-digit keys list the bare letters
 * of that key, so a lone "2" still yields a, b and c. syllablesToDigits flattens those lists and
 * swaps each pair. If a syllable ever appeared under two keys, toMap would keep the pairing seen
 * last. matchSyllables reads only the forward table.
 */
object T9Pinyin {
    /** digits list -> pinyin list */
    val digitsToSyllables = mapOf(
        "2" to listOf("a", "b", "c"), "22" to listOf("ba", "ca"),
        "224" to listOf("bai", "cai"), "226" to listOf("ban", "can", "bao", "cao"),
        "2264" to listOf("bang", "cang"), "23" to listOf("ce"), "234" to listOf("cei"),
        "236" to listOf("ben", "cen"), "2364" to listOf("beng", "ceng"),
        "24" to listOf("ai", "bi", "ci"), "242" to listOf("cha"), "2424" to listOf("chai"),
        "2426" to listOf("bian", "biao", "chan", "chao"), "24264" to listOf("biang", "chang"),
        "243" to listOf("bie", "che"), "2436" to listOf("chen"), "24364" to listOf("cheng"),
        "244" to listOf("chi"), "246" to listOf("bin"), "2464" to listOf("bing"),
        "24664" to listOf("chong"), "2468" to listOf("chou"), "248" to listOf("chu"),
        "2482" to listOf("chua"), "24824" to listOf("chuai"), "24826" to listOf("chuan"),
        "248264" to listOf("chuang"), "2484" to listOf("chui"),
        "2486" to listOf("chun", "chuo"), "26" to listOf("an", "ao", "bo"),
        "264" to listOf("ang"), "2664" to listOf("cong"), "268" to listOf("cou"),
        "28" to listOf("bu", "cu"), "2826" to listOf("cuan"), "284" to listOf("cui"),
        "286" to listOf("cun", "cuo"), "3" to listOf("d", "e", "f"),
        "32" to listOf("da", "fa"), "324" to listOf("dai"), "326" to listOf("dan", "fan", "dao"),
        "3264" to listOf("dang", "fang"), "33" to listOf("de"),
        "334" to listOf("dei", "fei"), "336" to listOf("den", "fen"),
        "3364" to listOf("deng", "feng"), "34" to listOf("di", "ei"),
        "342" to listOf("dia"), "3426" to listOf("dian", "diao"),
        "343" to listOf("die"), "3464" to listOf("ding"), "348" to listOf("diu"),
        "36" to listOf("en", "fo"), "364" to listOf("eng"), "3664" to listOf("dong"),
        "368" to listOf("dou", "fou"), "37" to listOf("er"), "38" to listOf("du", "fu"),
        "3826" to listOf("duan"), "384" to listOf("dui"), "386" to listOf("dun", "duo"),
        "4" to listOf("g", "h", "i"), "42" to listOf("ga", "ha"),
        "424" to listOf("gai", "hai"), "426" to listOf("gan", "han", "gao", "hao"),
        "4264" to listOf("gang", "hang"), "43" to listOf("ge", "he"),
        "434" to listOf("gei", "hei"), "436" to listOf("gen", "hen"),
        "4364" to listOf("geng", "heng"), "46" to listOf("hm"),
        "4664" to listOf("gong", "hong"), "468" to listOf("gou", "hou"),
        "48" to listOf("gu", "hu"), "482" to listOf("gua", "hua"),
        "4824" to listOf("guai", "huai"), "4826" to listOf("guan", "huan"),
        "48264" to listOf("guang", "huang"), "484" to listOf("gui", "hui"),
        "486" to listOf("gun", "hun", "guo", "huo"), "5" to listOf("j", "k", "l"),
        "52" to listOf("ka", "la"), "524" to listOf("kai", "lai"),
        "526" to listOf("kan", "lan", "kao", "lao"), "5264" to listOf("kang", "lang"),
        "53" to listOf("ke", "le"), "534" to listOf("kei", "lei"), "536" to listOf("ken"),
        "5364" to listOf("keng", "leng"), "54" to listOf("ji", "li"),
        "542" to listOf("jia", "lia"), "5426" to listOf("jian", "lian", "jiao", "liao"),
        "54264" to listOf("jiang", "liang"), "543" to listOf("jie", "lie"),
        "546" to listOf("jin", "lin"), "5464" to listOf("jing", "ling"),
        "54664" to listOf("jiong"), "548" to listOf("jiu", "liu"), "56" to listOf("lo"),
        "5664" to listOf("kong", "long"), "568" to listOf("kou", "lou"),
        "58" to listOf("ju", "ku", "lu", "lv"), "582" to listOf("kua"),
        "5824" to listOf("kuai"), "5826" to listOf("juan", "kuan", "luan"),
        "58264" to listOf("kuang"), "583" to listOf("jue", "lve"),
        "584" to listOf("kui"), "586" to listOf("jun", "kun", "lun", "kuo", "luo"),
        "6" to listOf("m", "n", "o"), "62" to listOf("ma", "na"),
        "624" to listOf("mai", "nai"), "626" to listOf("man", "nan", "mao", "nao"),
        "6264" to listOf("mang", "nang"), "63" to listOf("me", "ne"),
        "634" to listOf("mei", "nei"), "636" to listOf("men", "nen"),
        "6364" to listOf("meng", "neng"), "64" to listOf("mi", "ni"),
        "642" to listOf("nia"), "6426" to listOf("mian", "nian", "miao", "niao"),
        "64264" to listOf("niang"), "643" to listOf("mie", "nie"),
        "646" to listOf("min", "nin"), "6464" to listOf("ming", "ning"),
        "648" to listOf("miu", "niu"), "66" to listOf("mo"), "6664" to listOf("nong"),
        "668" to listOf("mou", "nou"), "68" to listOf("mu", "nu", "nv", "ou"),
        "6826" to listOf("nuan"), "683" to listOf("nve"), "686" to listOf("nuo"),
        "7" to listOf("p", "q", "r", "s"), "72" to listOf("pa", "sa"),
        "724" to listOf("pai", "sai"), "726" to listOf("pan", "ran", "san", "pao", "rao", "sao"),
        "7264" to listOf("pang", "rang", "sang"), "73" to listOf("re", "se"),
        "734" to listOf("pei"), "736" to listOf("pen", "ren", "sen"),
        "7364" to listOf("peng", "reng", "seng"), "74" to listOf("pi", "qi", "ri", "si"),
        "742" to listOf("pia", "sha"), "7424" to listOf("shai"),
        "7426" to listOf("pian", "qian", "piao", "qiao", "shan", "shao"),
        "74264" to listOf("qiang", "shang"), "743" to listOf("pie", "qie", "she"),
        "7434" to listOf("shei"), "7436" to listOf("shen"), "74364" to listOf("sheng"),
        "744" to listOf("shi"), "746" to listOf("pin", "qin"), "7464" to listOf("ping", "qing"),
        "74664" to listOf("qiong"), "7468" to listOf("shou"), "748" to listOf("qiu", "shu"),
        "7482" to listOf("shua"), "74824" to listOf("shuai"), "74826" to listOf("shuan"),
        "748264" to listOf("shuang"), "7484" to listOf("shui"), "7486" to listOf("shun", "shuo"),
        "76" to listOf("po"), "7664" to listOf("rong", "song"),
        "768" to listOf("pou", "rou", "sou"), "78" to listOf("pu", "qu", "ru", "su"),
        "7826" to listOf("puan", "ruan", "suan"), "783" to listOf("que"),
        "784" to listOf("rui", "sui"), "786" to listOf("qun", "run", "sun", "ruo", "suo"),
        "8" to listOf("t", "u", "v"), "82" to listOf("ta"), "824" to listOf("tai"),
        "826" to listOf("tan", "tao"), "8264" to listOf("tang"), "83" to listOf("te"),
        "834" to listOf("tei"), "8364" to listOf("teng"), "84" to listOf("ti"),
        "8426" to listOf("tian", "tiao"), "843" to listOf("tie"), "8464" to listOf("ting"),
        "8664" to listOf("tong"), "868" to listOf("tou"), "88" to listOf("tu"),
        "8826" to listOf("tuan"), "884" to listOf("tui"), "886" to listOf("tun", "tuo"),
        "9" to listOf("w", "x", "y", "z"), "92" to listOf("wa", "ya", "za"),
        "924" to listOf("wai", "zai"), "926" to listOf("wan", "yan", "zan", "yao", "zao"),
        "9264" to listOf("wang", "yang", "zang"), "93" to listOf("ye", "ze"),
        "934" to listOf("wei", "zei"), "936" to listOf("wen", "zen"),
        "9364" to listOf("weng", "zeng"), "94" to listOf("wi", "xi", "yi", "zi"),
        "942" to listOf("xia", "zha"), "9424" to listOf("zhai"),
        "9426" to listOf("xian", "xiao", "zhan", "zhao"),
        "94264" to listOf("xiang", "zhang"), "943" to listOf("xie", "zhe"),
        "9434" to listOf("zhei"), "9436" to listOf("zhen"), "94364" to listOf("zheng"),
        "944" to listOf("zhi"), "946" to listOf("xin", "yin"), "9464" to listOf("xing", "ying"),
        "94664" to listOf("xiong", "zhong"), "9468" to listOf("zhou"),
        "948" to listOf("xiu", "zhu"), "9482" to listOf("zhua"), "94824" to listOf("zhuai"),
        "94826" to listOf("zhuan"), "948264" to listOf("zhuang"), "9484" to listOf("zhui"),
        "9486" to listOf("zhun", "zhuo"), "96" to listOf("wo", "yo"),
        "9664" to listOf("yong", "zong"), "968" to listOf("you"),
        "98" to listOf("wu", "xu", "yu", "zu"), "9826" to listOf("wuan", "yuan", "zuan"),
        "983" to listOf("xue", "yue"), "984" to listOf("zui"), "986" to listOf("xun", "yun", "zun", "zuo")
    )

    // 将 map 的 value List 铺平，将 key 和 value 互换 -> pinyin to digits
    val syllablesToDigits: Map<String, String> = digitsToSyllables.flatMap { (digit, syllables) ->
        syllables.map { it to digit }
    }.toMap()

    /**
     * match syllables list from T9 digits sequence
     */
    fun matchSyllables(input: String): List<String> {
        // Finds where the digits start, so leading letters are ignored: for "ni26" this gives
        // index 2, and matching begins at the '2'. Only this first position is searched;
        // characters after it are compared exactly as they are, so a later non-digit simply stops
        // longer keys from matching.
        val firstDigit = input.indexOfFirst { it.isDigit() }
        // An empty input or one with no digit at all yields an empty list rather than every
        // syllable.
        if (firstDigit == -1) return emptyList()
        // Keeps each key that equals the input's text starting at firstDigit, which makes it a
        // prefix of the typed digits. The length test runs first so that substring is never asked
        // to read past the end of the input. For input "2426" the kept keys are "2", "24", "242"
        // and "2426". "2424" and "243" differ in their last digit, and "24264" is longer than the
        // input. Because mapOf keeps insertion order, the kept entries stay in table order.
        val validInputs = digitsToSyllables.filterKeys { it.length+firstDigit <= input.length && input.substring(firstDigit, it.length+firstDigit) == it }
        // Joins the lists of all matched keys into one list, so short and long matches are mixed.
        // For "2426" the list before sorting is a, b, c, ai, bi, ci, cha, bian, biao, chan, chao.
        // The final order comes from the Downloader(6) comparator. sortedWith is a stable sort, so
        // syllables that it ranks equal keep this table order.
        return validInputs.values.flatten().sortedWith(Downloader(6))
    }
}
