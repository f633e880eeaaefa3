package backend;

/**
 * Stand-in for the app's backend: the seed content (books, chapters, tabs, book lists, banners,
 * articles, goods, city areas, tasks) the stand-in server answers from. A handful of plain rows;
 * media paths are served by the stand-in itself under /media/.
 */
final class Seed {
    private Seed() {}

    /**
     * book_id, title, author, description, book_type (1 video, 2 audio), video width x height;
     * each book has CHAPTERS chapters, ids book_id + "0" + n.
     */
    static final String[][] BOOKS = {
            {"101", "逆袭人生", "青禾", "一个普通青年在城市里重新出发的故事", "1", "720x1280"},
            {"102", "山海小馆", "木舟", "海边小馆里的人来人往", "1", "720x1280"},
            {"103", "归途", "南风", "离家十年后的一次返乡", "1", "1280x720"},
            {"104", "夜读时光", "北辰", "睡前听的温暖故事", "2", ""},
    };
    static final int CHAPTERS = 4;
    /** Chapters up to this number are free; later ones are unlocked by an ad reward or coins. */
    static final int FREE_CHAPTERS = 2;
    static final int UNLOCK_COST = 50;

    /**
     * Book stack tags: tag_id, title, icon, selected icon, show_type (1: the title shows), jump_type
     * (1: the tag's own list page), jump_url, book ids.
     */
    static final String[][] TABS = {
            {"1", "推荐", "tag_1.png", "tag_1_s.png", "1", "1", "", "101,102,103,104"},
            {"2", "都市", "tag_2.png", "tag_2_s.png", "1", "1", "", "101,103"},
            {"3", "治愈", "tag_3.png", "tag_3_s.png", "1", "1", "", "102,104"},
    };

    /** book_list_id, title, description, book ids */
    static final String[][] BOOK_LISTS = {
            {"1", "热门短剧", "大家都在看", "101,102,103"},
            {"2", "新剧上线", "本周新上架", "103,101"},
            {"3", "睡前听书", "温暖的有声书", "104,102"},
    };

    /** show_position, banner image name, link_type, link_content */
    static final String[][] BANNERS = {
            {"1", "banner_benefit.png", "1", "/page/3"},
            {"2", "banner_mine.png", "1", "/page/1"},
    };

    /** The shop goods a book's videos point at: book_id, goods title, goods_id, its page in the Youzan shop. */
    static final String[][] SHOPS = {
            {"102", "小馆同款海鲜礼盒", "1", "https://shop1.youzan.com/v2/goods/1"},
    };

    /** article_id, title, content; also served as plain pages under /page/ID. */
    static final String[][] ARTICLES = {
            {"1", "用户协议", "欢迎使用本应用。使用前请阅读本协议。"},
            {"2", "隐私政策", "我们只收集提供服务所需的信息。"},
            {"3", "签约协议", "签约后方可申请收益提现。"},
            {"kefu", "在线客服", "客服工作时间 9:00-21:00。"},
            {"goods", "会员中心", "开通会员免广告看剧。"},
            {"share", "好剧分享", "下载应用，填写邀请码领金币。"},
            {"siteMessage", "消息中心", "暂无新消息。"},
    };

    /** goods_id, title, description, price, original_price (whole cents, as the pay page reads them) */
    static final String[][] GOODS = {
            {"1", "会员月卡", "30天免广告看剧", "1990", "3000"},
            {"2", "会员年卡", "365天免广告看剧", "16800", "36000"},
    };

    /** province code, province, city code, city, district code, district, latitude, longitude */
    static final String[][] AREAS = {
            {"110000", "北京市", "110100", "北京市", "110101", "东城区", "39.93", "116.42"},
            {"110000", "北京市", "110100", "北京市", "110105", "朝阳区", "39.92", "116.44"},
            {"310000", "上海市", "310100", "上海市", "310104", "徐汇区", "31.19", "121.44"},
            {"310000", "上海市", "310100", "上海市", "310115", "浦东新区", "31.22", "121.54"},
            {"440000", "广东省", "440100", "广州市", "440106", "天河区", "23.12", "113.36"},
            {"440000", "广东省", "440300", "深圳市", "440305", "南山区", "22.53", "113.93"},
    };

    /**
     * task_id, module (novice/daily/book), title, sub_title, award coins, task_action (as the app's
     * BenefitFragment.handleTaskAction reads it). Action 1 is the check-in, 2 the red packet, 5 the
     * reward video, 12 the invite code, 13 the profile, 0/9/10 are done on the home tab, 4 the
     * watch-time task paid by turns (TURNS of turnSeconds() each, claimed once watched); daily task 14 (action 4 too)
     * needs a bound mobile number and is done once such a user watched an episode to its end.
     */
    static final String[][] TASKS = {
            {"11", "novice", "完善个人资料", "设置昵称和头像", "200", "13"},
            {"12", "novice", "填写邀请码", "绑定好友的邀请码", "300", "12"},
            {"13", "novice", "首次看剧", "看完任意一集", "100", "0"},
            {"6", "novice", "新人红包", "领取新人专属红包", "3000", "2"},
            {"1", "daily", "每日签到", "连续签到奖励更多", "0", "1"},
            {"5", "daily", "看广告视频", "看完一个视频广告", "100", "5"},
            {"2", "daily", "分享短剧", "分享一次短剧给好友", "50", "9"},
            {"3", "daily", "发表评论", "发表一条评论", "30", "10"},
            {"4", "book", "看剧赚金币", "看剧时长越长金币越多", "0", "4"},
            {"14", "daily", "绑定手机看剧", "绑定手机号后看完一集", "200", "4"},
    };
    static final int TURNS = 5;
    /** Seconds of one read-book turn: 60, or the stand-in's setting (system property) backend.turn_seconds. */
    static int turnSeconds() {
        return Integer.getInteger("backend.turn_seconds", 60);
    }
    static final int TURN_AWARD = 20;

    /** Coins for the n-th (1-based) check-in day of a 7-day round. */
    static int checkinAward(int day) {
        return 10 * day;
    }

    /** Coins per yuan, and dp value per yuan, for the income and dp value pages. */
    static final int COINS_PER_YUAN = 10000;
    static final int DP_PER_YUAN = 10;
}
