/*
 * Supplies the string keys of menu config items, each from a static method that returns a fixed
 * literal or, for two aliases, another method's key. Numeric ids and camel-case named ids share
 * one key space, so callers hand either kind to BaseConfig.isEnabled the same way. The numeric
 * methods are not in numeric order, so find an id by its method name rather than by where it sits.
 * No state is held and call order does not matter.
 */
package com.lordevel.sports.config;

/**
 * Ids of the menu config items, checked through {@link BaseConfig#isEnabled(String)}.
 */
public class ConfigId {
    /**
     * Each numeric method returns the decimal digits from its own name as a String, so numeric and
     * named keys fit the single String parameter of BaseConfig.isEnabled; no two numeric methods
     * return the same literal.
     */
    public static String id2() {
        return "2";
    }

    /**
     * Every return here is a string literal, which Java interns, so each call hands back the same
     * String instance without allocating, and calling these on every check costs next to nothing.
     */
    public static String id290() {
        return "290";
    }

    public static String id41() {
        return "41";
    }

    public static String id38() {
        return "38";
    }

    public static String id238() {
        return "238";
    }

    public static String id39() {
        return "39";
    }

    public static String id37() {
        return "37";
    }

    public static String id36() {
        return "36";
    }

    public static String id46() {
        return "46";
    }

    public static String id44() {
        return "44";
    }

    public static String id43() {
        return "43";
    }

    public static String id45() {
        return "45";
    }

    public static String id40() {
        return "40";
    }

    public static String id372() {
        return "372";
    }

    public static String id70() {
        return "70";
    }

    public static String id34() {
        return "34";
    }

    public static String id32() {
        return "32";
    }

    public static String id69() {
        return "69";
    }

    public static String id26() {
        return "26";
    }

    public static String id28() {
        return "28";
    }

    public static String id23() {
        return "23";
    }

    public static String id24() {
        return "24";
    }

    public static String id20() {
        return "20";
    }

    public static String id27() {
        return "27";
    }

    public static String id352() {
        return "352";
    }

    public static String id376() {
        return "376";
    }

    public static String id285() {
        return "285";
    }

    /**
     * From here to id18 come the eight ids 11 and 13 through 19, in no numeric order.
     */
    public static String id15() {
        return "15";
    }

    public static String id19() {
        return "19";
    }

    public static String id13() {
        return "13";
    }

    public static String id14() {
        return "14";
    }

    public static String id17() {
        return "17";
    }

    public static String id11() {
        return "11";
    }

    public static String id16() {
        return "16";
    }

    public static String id18() {
        return "18";
    }

    public static String id3() {
        return "3";
    }

    /**
     * The fifteen methods from here to id77 all return ids between 48 and 79 in mixed order; id50
     * sits apart, further down after id365.
     */
    public static String id49() {
        return "49";
    }

    public static String id60() {
        return "60";
    }

    public static String id59() {
        return "59";
    }

    public static String id48() {
        return "48";
    }

    public static String id55() {
        return "55";
    }

    public static String id56() {
        return "56";
    }

    public static String id51() {
        return "51";
    }

    public static String id78() {
        return "78";
    }

    public static String id52() {
        return "52";
    }

    public static String id76() {
        return "76";
    }

    public static String id53() {
        return "53";
    }

    public static String id54() {
        return "54";
    }

    public static String id79() {
        return "79";
    }

    public static String id57() {
        return "57";
    }

    public static String id77() {
        return "77";
    }

    public static String id236() {
        return "236";
    }

    public static String id365() {
        return "365";
    }

    public static String id50() {
        return "50";
    }

    /**
     * id350 and id349 each have an alias method further down that returns their key, so changing
     * either literal here also changes the key its alias yields.
     */
    public static String id350() {
        return "350";
    }

    public static String id349() {
        return "349";
    }

    public static String id381() {
        return "381";
    }

    public static String id293() {
        return "293";
    }

    public static String id382() {
        return "382";
    }

    public static String id294() {
        return "294";
    }

    public static String id377() {
        return "377";
    }

    public static String id1() {
        return "1";
    }

    public static String id279() {
        return "279";
    }

    public static String id282() {
        return "282";
    }

    public static String id280() {
        return "280";
    }

    public static String id281() {
        return "281";
    }

    public static String id284() {
        return "284";
    }

    public static String id7() {
        return "7";
    }

    public static String id265() {
        return "265";
    }

    public static String id252() {
        return "252";
    }

    /** Shares the id of {@link #id350()}. */
    public static String aliasOfId350() {
        // Delegating instead of repeating the literal keeps the two keys in step: an edit to id350
        // reaches here too, and a check through either method asks about the same menu item.
        return id350();
    }

    public static String id268() {
        return "268";
    }

    public static String id266() {
        return "266";
    }

    public static String id267() {
        return "267";
    }

    public static String id270() {
        return "270";
    }

    /**
     * The twelve methods from here to id338 return ids between 327 and 339 in mixed order.
     */
    public static String id327() {
        return "327";
    }

    public static String id339() {
        return "339";
    }

    public static String id329() {
        return "329";
    }

    public static String id336() {
        return "336";
    }

    public static String id337() {
        return "337";
    }

    public static String id330() {
        return "330";
    }

    public static String id332() {
        return "332";
    }

    public static String id333() {
        return "333";
    }

    public static String id335() {
        return "335";
    }

    public static String id328() {
        return "328";
    }

    public static String id334() {
        return "334";
    }

    public static String id338() {
        return "338";
    }

    /**
     * From here to id300 come eleven ids between 295 and 307; id296 appears later, just before the
     * group that runs from 308 to 317.
     */
    public static String id295() {
        return "295";
    }

    public static String id307() {
        return "307";
    }

    public static String id298() {
        return "298";
    }

    public static String id303() {
        return "303";
    }

    public static String id305() {
        return "305";
    }

    public static String id299() {
        return "299";
    }

    public static String id302() {
        return "302";
    }

    public static String id297() {
        return "297";
    }

    public static String id301() {
        return "301";
    }

    public static String id306() {
        return "306";
    }

    public static String id300() {
        return "300";
    }

    public static String id6() {
        return "6";
    }

    /**
     * The eight methods down to id263 cover 256 through 263 exactly, out of order.
     */
    public static String id256() {
        return "256";
    }

    public static String id260() {
        return "260";
    }

    public static String id259() {
        return "259";
    }

    public static String id257() {
        return "257";
    }

    public static String id258() {
        return "258";
    }

    public static String id261() {
        return "261";
    }

    public static String id262() {
        return "262";
    }

    public static String id263() {
        return "263";
    }

    public static String id245() {
        return "245";
    }

    public static String id246() {
        return "246";
    }

    public static String id249() {
        return "249";
    }

    /** Shares the id of {@link #id349()}. */
    public static String aliasOfId349() {
        // As with aliasOfId350, the key is read from id349() on each call, so the two methods
        // cannot return different keys.
        return id349();
    }

    public static String id247() {
        return "247";
    }

    /**
     * The nine methods down to id325 cover 318 through 326 exactly, out of order.
     */
    public static String id318() {
        return "318";
    }

    public static String id326() {
        return "326";
    }

    public static String id320() {
        return "320";
    }

    public static String id323() {
        return "323";
    }

    public static String id324() {
        return "324";
    }

    public static String id321() {
        return "321";
    }

    public static String id322() {
        return "322";
    }

    public static String id319() {
        return "319";
    }

    public static String id325() {
        return "325";
    }

    public static String id296() {
        return "296";
    }

    /**
     * The ten methods down to id311 cover 308 through 317 exactly, out of order.
     */
    public static String id317() {
        return "317";
    }

    public static String id309() {
        return "309";
    }

    public static String id314() {
        return "314";
    }

    public static String id315() {
        return "315";
    }

    public static String id310() {
        return "310";
    }

    public static String id313() {
        return "313";
    }

    public static String id308() {
        return "308";
    }

    public static String id312() {
        return "312";
    }

    public static String id316() {
        return "316";
    }

    public static String id311() {
        return "311";
    }

    public static String id287() {
        return "287";
    }

    public static String id254() {
        return "254";
    }

    public static String id8() {
        return "8";
    }

    /**
     * The five methods down to id278 return 273 through 276 and 278, out of order.
     */
    public static String id273() {
        return "273";
    }

    public static String id276() {
        return "276";
    }

    public static String id274() {
        return "274";
    }

    public static String id275() {
        return "275";
    }

    public static String id278() {
        return "278";
    }

    public static String id4() {
        return "4";
    }

    public static String id366() {
        return "366";
    }

    public static String id229() {
        return "229";
    }

    public static String id373() {
        return "373";
    }

    public static String id368() {
        return "368";
    }

    public static String id367() {
        return "367";
    }

    public static String id379() {
        return "379";
    }

    public static String id380() {
        return "380";
    }

    public static String id68() {
        return "68";
    }

    public static String id31() {
        return "31";
    }

    public static String id29() {
        return "29";
    }

    public static String id67() {
        return "67";
    }

    public static String id374() {
        return "374";
    }

    public static String id351() {
        return "351";
    }

    public static String id348() {
        return "348";
    }

    public static String id353() {
        return "353";
    }

    public static String id5() {
        return "5";
    }

    public static String id66() {
        return "66";
    }

    public static String id63() {
        return "63";
    }

    public static String id62() {
        return "62";
    }

    public static String id65() {
        return "65";
    }

    public static String id64() {
        return "64";
    }

    /**
     * The only negative id in the class; the leading minus sign is part of the key string, so the
     * whole literal, sign included, is what reaches BaseConfig.isEnabled.
     */
    public static String idMinus11800003() {
        return "-11800003";
    }

    // Named ids: the backend menu config lists items under these names.

    public static String anchorApplyEntry() {
        // Each named key is a camel-case string identical to its method name, so the name alone
        // tells the key; renaming a method without changing its literal would leave the two out of
        // step.
        return "anchorApplyEntry";
    }

    public static String anchorTab() {
        return "anchorTab";
    }

    public static String rankTab() {
        return "rankTab";
    }

    /**
     * The numbered flag families run without gaps: baseball 1 to 8, basketball 1 to 12, community
     * 1 to 4, eSport 1 to 43, football 1 to 22, index 1 to 2, info 1 to 13, match 1 to 6 and
     * tennisball 1 to 8.
     */
    public static String baseballFlag1() {
        return "baseballFlag1";
    }

    public static String baseballFlag2() {
        return "baseballFlag2";
    }

    public static String baseballFlag3() {
        return "baseballFlag3";
    }

    public static String baseballFlag4() {
        return "baseballFlag4";
    }

    public static String baseballFlag5() {
        return "baseballFlag5";
    }

    public static String baseballFlag6() {
        return "baseballFlag6";
    }

    public static String baseballFlag7() {
        return "baseballFlag7";
    }

    public static String baseballFlag8() {
        return "baseballFlag8";
    }

    /**
     * The baseball, basketball, football and tennisball families each end with an unnumbered
     * UserFlag key; the eSport, community, index, info and match families have none.
     */
    public static String baseballUserFlag() {
        return "baseballUserFlag";
    }

    public static String basketballFlag1() {
        return "basketballFlag1";
    }

    public static String basketballFlag2() {
        return "basketballFlag2";
    }

    public static String basketballFlag3() {
        return "basketballFlag3";
    }

    public static String basketballFlag4() {
        return "basketballFlag4";
    }

    public static String basketballFlag5() {
        return "basketballFlag5";
    }

    public static String basketballFlag6() {
        return "basketballFlag6";
    }

    public static String basketballFlag7() {
        return "basketballFlag7";
    }

    public static String basketballFlag8() {
        return "basketballFlag8";
    }

    public static String basketballFlag9() {
        return "basketballFlag9";
    }

    public static String basketballFlag10() {
        return "basketballFlag10";
    }

    public static String basketballFlag11() {
        return "basketballFlag11";
    }

    public static String basketballFlag12() {
        return "basketballFlag12";
    }

    public static String basketballUserFlag() {
        return "basketballUserFlag";
    }

    public static String comCEntry() {
        return "comCEntry";
    }

    public static String communityFlag1() {
        return "communityFlag1";
    }

    public static String communityFlag2() {
        return "communityFlag2";
    }

    public static String communityFlag3() {
        return "communityFlag3";
    }

    public static String communityFlag4() {
        return "communityFlag4";
    }

    public static String conversationEntry() {
        return "conversationEntry";
    }

    /**
     * The eSport flags are the longest family, 43 keys in an unbroken run; the prefix here is
     * eSport with a capital S and no trailing s.
     */
    public static String eSportFlag1() {
        return "eSportFlag1";
    }

    public static String eSportFlag2() {
        return "eSportFlag2";
    }

    public static String eSportFlag3() {
        return "eSportFlag3";
    }

    public static String eSportFlag4() {
        return "eSportFlag4";
    }

    public static String eSportFlag5() {
        return "eSportFlag5";
    }

    public static String eSportFlag6() {
        return "eSportFlag6";
    }

    public static String eSportFlag7() {
        return "eSportFlag7";
    }

    public static String eSportFlag8() {
        return "eSportFlag8";
    }

    public static String eSportFlag9() {
        return "eSportFlag9";
    }

    public static String eSportFlag10() {
        return "eSportFlag10";
    }

    public static String eSportFlag11() {
        return "eSportFlag11";
    }

    public static String eSportFlag12() {
        return "eSportFlag12";
    }

    public static String eSportFlag13() {
        return "eSportFlag13";
    }

    public static String eSportFlag14() {
        return "eSportFlag14";
    }

    public static String eSportFlag15() {
        return "eSportFlag15";
    }

    public static String eSportFlag16() {
        return "eSportFlag16";
    }

    public static String eSportFlag17() {
        return "eSportFlag17";
    }

    public static String eSportFlag18() {
        return "eSportFlag18";
    }

    public static String eSportFlag19() {
        return "eSportFlag19";
    }

    public static String eSportFlag20() {
        return "eSportFlag20";
    }

    public static String eSportFlag21() {
        return "eSportFlag21";
    }

    public static String eSportFlag22() {
        return "eSportFlag22";
    }

    public static String eSportFlag23() {
        return "eSportFlag23";
    }

    public static String eSportFlag24() {
        return "eSportFlag24";
    }

    public static String eSportFlag25() {
        return "eSportFlag25";
    }

    public static String eSportFlag26() {
        return "eSportFlag26";
    }

    public static String eSportFlag27() {
        return "eSportFlag27";
    }

    public static String eSportFlag28() {
        return "eSportFlag28";
    }

    public static String eSportFlag29() {
        return "eSportFlag29";
    }

    public static String eSportFlag30() {
        return "eSportFlag30";
    }

    public static String eSportFlag31() {
        return "eSportFlag31";
    }

    public static String eSportFlag32() {
        return "eSportFlag32";
    }

    public static String eSportFlag33() {
        return "eSportFlag33";
    }

    public static String eSportFlag34() {
        return "eSportFlag34";
    }

    public static String eSportFlag35() {
        return "eSportFlag35";
    }

    public static String eSportFlag36() {
        return "eSportFlag36";
    }

    public static String eSportFlag37() {
        return "eSportFlag37";
    }

    public static String eSportFlag38() {
        return "eSportFlag38";
    }

    public static String eSportFlag39() {
        return "eSportFlag39";
    }

    public static String eSportFlag40() {
        return "eSportFlag40";
    }

    public static String eSportFlag41() {
        return "eSportFlag41";
    }

    public static String eSportFlag42() {
        return "eSportFlag42";
    }

    public static String eSportFlag43() {
        return "eSportFlag43";
    }

    /**
     * esportsEntry is spelled with a lower-case s and a trailing s, unlike the eSportFlag keys
     * above, so copying the prefix from one to the other gives a different key string.
     */
    public static String esportsEntry() {
        return "esportsEntry";
    }

    public static String exploreEntry() {
        return "exploreEntry";
    }

    public static String firstCollectionEntry() {
        return "firstCollectionEntry";
    }

    public static String footballEntry() {
        return "footballEntry";
    }

    public static String footballFlag1() {
        return "footballFlag1";
    }

    public static String footballFlag2() {
        return "footballFlag2";
    }

    public static String footballFlag3() {
        return "footballFlag3";
    }

    public static String footballFlag4() {
        return "footballFlag4";
    }

    public static String footballFlag5() {
        return "footballFlag5";
    }

    public static String footballFlag6() {
        return "footballFlag6";
    }

    public static String footballFlag7() {
        return "footballFlag7";
    }

    public static String footballFlag8() {
        return "footballFlag8";
    }

    public static String footballFlag9() {
        return "footballFlag9";
    }

    public static String footballFlag10() {
        return "footballFlag10";
    }

    public static String footballFlag11() {
        return "footballFlag11";
    }

    public static String footballFlag12() {
        return "footballFlag12";
    }

    public static String footballFlag13() {
        return "footballFlag13";
    }

    public static String footballFlag14() {
        return "footballFlag14";
    }

    public static String footballFlag15() {
        return "footballFlag15";
    }

    public static String footballFlag16() {
        return "footballFlag16";
    }

    public static String footballFlag17() {
        return "footballFlag17";
    }

    public static String footballFlag18() {
        return "footballFlag18";
    }

    public static String footballFlag19() {
        return "footballFlag19";
    }

    public static String footballFlag20() {
        return "footballFlag20";
    }

    public static String footballFlag21() {
        return "footballFlag21";
    }

    public static String footballFlag22() {
        return "footballFlag22";
    }

    public static String footballUserFlag() {
        return "footballUserFlag";
    }

    /**
     * Despite the Id suffix this is a key like the others and goes through the same isEnabled
     * check.
     */
    public static String helpFeedbackId() {
        return "helpFeedbackId";
    }

    public static String indexFlag1() {
        return "indexFlag1";
    }

    public static String indexFlag2() {
        return "indexFlag2";
    }

    public static String infoFlag1() {
        return "infoFlag1";
    }

    public static String infoFlag2() {
        return "infoFlag2";
    }

    public static String infoFlag3() {
        return "infoFlag3";
    }

    public static String infoFlag4() {
        return "infoFlag4";
    }

    public static String infoFlag5() {
        return "infoFlag5";
    }

    public static String infoFlag6() {
        return "infoFlag6";
    }

    public static String infoFlag7() {
        return "infoFlag7";
    }

    public static String infoFlag8() {
        return "infoFlag8";
    }

    public static String infoFlag9() {
        return "infoFlag9";
    }

    public static String infoFlag10() {
        return "infoFlag10";
    }

    public static String infoFlag11() {
        return "infoFlag11";
    }

    public static String infoFlag12() {
        return "infoFlag12";
    }

    public static String infoFlag13() {
        return "infoFlag13";
    }

    public static String livePreviewEntry() {
        return "livePreviewEntry";
    }

    public static String matchFlag1() {
        return "matchFlag1";
    }

    public static String matchFlag2() {
        return "matchFlag2";
    }

    public static String matchFlag3() {
        return "matchFlag3";
    }

    public static String matchFlag4() {
        return "matchFlag4";
    }

    public static String matchFlag5() {
        return "matchFlag5";
    }

    public static String matchFlag6() {
        return "matchFlag6";
    }

    public static String microVideoFlag() {
        return "microVideoFlag";
    }

    public static String otherFlag() {
        return "otherFlag";
    }

    public static String secondCollectionEntry() {
        return "secondCollectionEntry";
    }

    public static String tennisballFlag1() {
        return "tennisballFlag1";
    }

    public static String tennisballFlag2() {
        return "tennisballFlag2";
    }

    public static String tennisballFlag3() {
        return "tennisballFlag3";
    }

    public static String tennisballFlag4() {
        return "tennisballFlag4";
    }

    public static String tennisballFlag5() {
        return "tennisballFlag5";
    }

    public static String tennisballFlag6() {
        return "tennisballFlag6";
    }

    public static String tennisballFlag7() {
        return "tennisballFlag7";
    }

    public static String tennisballFlag8() {
        return "tennisballFlag8";
    }

    public static String tennisballUserFlag() {
        return "tennisballUserFlag";
    }

    /**
     * anchorMainTab, mineMainTab and europeanCupTab are keys distinct from anchorTab and rankTab
     * near the top of the named block; pick the method whose literal matches the item being
     * checked.
     */
    public static String anchorMainTab() {
        return "anchorMainTab";
    }

    public static String mineMainTab() {
        return "mineMainTab";
    }

    public static String europeanCupTab() {
        return "europeanCupTab";
    }

    /**
     * The keys ending in Enabled are still plain strings for BaseConfig.isEnabled; the word in the
     * name does not change how they are looked up.
     */
    public static String tennisEnabled() {
        return "tennisEnabled";
    }

    public static String baseballEnabled() {
        return "baseballEnabled";
    }

    public static String lolEnabled() {
        return "lolEnabled";
    }

    public static String dotaEnabled() {
        return "dotaEnabled";
    }

    public static String csEnabled() {
        return "csEnabled";
    }

    public static String kogEnabled() {
        return "kogEnabled";
    }

    /**
     * showFollowCount goes to the same boolean lookup, so through BaseConfig it can only switch
     * the follow count on or off, not supply a count.
     */
    public static String showFollowCount() {
        return "showFollowCount";
    }
}
