/*
 * Stand-in for the app's server (see ApiServer): the friends' circle endpoints of circlefriendsservice (the
 * cover is updateuserpersoninfo sType 3 in Accounts). Posts hold text and pictures (stored
 * with State.storePicture); the feed shows my and my friends' posts, newest first; one user's circle shows
 * that user's posts to the user and the user's friends (an empty list to anyone else). A like on a post that
 * is already liked takes the like back. Only friends' and one's own posts can be liked or commented on, and
 * only one's own post deleted.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Circle implements Area {

    static final int MAX_PICS = 9;

    static final class Post {
        String guid = UUID.randomUUID().toString();
        String author;                                      // UserGUID
        String content;
        final List<String> pics = new ArrayList<>();        // URLs
        final long time = System.currentTimeMillis();
        final List<String> likes = new ArrayList<>();       // UserGUIDs, in order
        final List<String[]> comments = new ArrayList<>();  // {UserGUID, text}, in order
    }

    @Override
    public void register(Registry r) {
        r.on("getcirclemyfriends", this::feed);
        r.on("searchcircle", this::search);
        r.on("createfriendshipcircle", this::create);
        r.on("circlecomments", this::comment);
        r.on("deletecircle", this::delete);
    }

    /** All posts, newest first. */
    static List<Post> posts(State s) {
        return Profile.list(s.ext, "circle");
    }

    /** Whether the viewer may see (and like, comment on) the author's posts: oneself or a friend. */
    static boolean visible(State s, State.User viewer, State.User author) {
        return author != null && (author == viewer || s.areFriends(viewer.userId, author.userId));
    }

    /** T{page, size} -> CircleHomeData: my pictures and my and my friends' posts. */
    private Object feed(Req req) throws Fail {
        State.User me = req.user();
        List<Post> rows = new ArrayList<>();
        for (Post p : posts(req.state)) {
            if (visible(req.state, me, req.state.byGuid(p.author))) {
                rows.add(p);
            }
        }
        return home(req, me, me, rows);
    }

    /** T{SearchUserGUID, page, size} -> CircleHomeData: that user's pictures and posts. */
    private Object search(Req req) throws Fail {
        State.User me = req.user();
        State.User who = req.state.byAnyId(req.need("SearchUserGUID", "参数错误"));
        if (who == null) {
            throw new Fail("用户不存在");
        }
        List<Post> rows = new ArrayList<>();
        if (visible(req.state, me, who)) {
            for (Post p : posts(req.state)) {
                if (p.author.equals(who.guid)) {
                    rows.add(p);
                }
            }
        }
        return home(req, me, who, rows);
    }

    private static Map<String, Object> home(Req req, State.User me, State.User owner, List<Post> rows) {
        List<Object> list = new ArrayList<>();
        for (Post p : Profile.page(req, rows, 30, Integer.MAX_VALUE)) {
            list.add(postJson(req.state, me, p));
        }
        return Json.obj("UserPic", owner.pic, "CircleBackPic", owner.circleBackPic, "CircleMessageList", list);
    }

    /** CircleMessageListBean of a post as the viewer sees it. */
    private static Map<String, Object> postJson(State s, State.User me, Post p) {
        State.User a = s.byGuid(p.author);
        List<Object> all = new ArrayList<>(), comments = new ArrayList<>(), hot = new ArrayList<>();
        for (String g : p.likes) {
            Map<String, Object> c = commentJson(s, p, g, "", 1);
            hot.add(c);
            all.add(c);
        }
        for (String[] c : p.comments) {
            Map<String, Object> j = commentJson(s, p, c[0], c[1], 0);
            comments.add(j);
            all.add(j);
        }
        return Json.obj("UserGUID", a.guid, "NickName", a.nickName, "CircleGUID", p.guid,
                "CircleContent", p.content, "DayTimes", ago(p.time),
                "isDelete", a == me ? 1 : 0, "isDZ", p.likes.contains(me.guid) ? 1 : 0,
                "CirclePic", String.join(",", p.pics),
                "circleCommentList", all, "commentList", comments, "hotList", hot, "UserPic", a.pic);
    }

    private static Map<String, Object> commentJson(State s, Post p, String guid, String text, int sType) {
        State.User u = s.byGuid(guid);
        return Json.obj("UserGUID", guid, "NickName", u == null ? "" : u.nickName, "CircleGUID", p.guid,
                "CircleContent", text, "sType", sType);
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前". */
    static String ago(long time) {
        long min = (System.currentTimeMillis() - time) / 60000;
        return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
    }

    /** T{CircleContent, CirclePic: [base64...] or ""}: the text is required (AddCircleActivity's "请输入内容..."). */
    private Object create(Req req) throws Fail {
        State.User me = req.user();
        String content = req.need("CircleContent", "请输入内容...");
        List<String> pics = req.list("CirclePic");
        if (pics.size() > MAX_PICS) {
            throw new Fail("最多只能上传" + MAX_PICS + "张图片");
        }
        Post p = new Post();
        p.author = me.guid;
        p.content = content;
        for (String b64 : pics) {
            String url = req.state.storePicture(b64);
            if (!url.isEmpty()) {
                p.pics.add(url);
            }
        }
        posts(req.state).add(0, p);
        return null;
    }

    private static Post post(Req req) throws Fail {
        String guid = req.need("CircleGUID", "参数错误");
        for (Post p : posts(req.state)) {
            if (p.guid.equals(guid)) {
                return p;
            }
        }
        throw new Fail("该动态已删除");
    }

    /** T{CircleContent, CircleGUID, sType "0" comment | "1" like (again: takes it back)}. */
    private Object comment(Req req) throws Fail {
        State.User me = req.user();
        Post p = post(req);
        if (!visible(req.state, me, req.state.byGuid(p.author))) {
            throw new Fail("只能评论好友的动态");
        }
        String sType = req.str("sType");
        if ("1".equals(sType)) {
            if (!p.likes.remove(me.guid)) {
                p.likes.add(me.guid);
            }
        } else if ("0".equals(sType)) {
            p.comments.add(new String[]{me.guid, req.need("CircleContent", "请输入内容！")});
        } else {
            throw new Fail("参数错误");
        }
        return null;
    }

    /** T{CircleGUID}: only one's own post. */
    private Object delete(Req req) throws Fail {
        State.User me = req.user();
        Post p = post(req);
        if (!p.author.equals(me.guid)) {
            throw new Fail("只能删除自己的动态");
        }
        posts(req.state).remove(p);
        return null;
    }
}
