/*
 * Holds a live chat list of system lines and user comments and renders them with three layouts:
 * own comments, other users' comments and system messages. Own comments can first appear as
 * pending items and are later reconciled with the server copy. addComment drops repeated msgIds
 * through seenMsgIds, merges an echo into the latest pending item with the same text, drops
 * repeats of recent confirmed own comments, and otherwise appends. confirmPending and
 * removePending find a pending item by its placeholder msgId and upgrade it or drop it.
 * memberOnly, allowedUserIds and selfUserId should be set before comments arrive, because
 * buildItem, the merge checks and binding all read them.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding2
import app.binding.ContentItemBinding
import app.binding.SystemMsgBinding
import com.cylatia.gongduhaoshu.bean.CommentItem
import java.util.concurrent.ConcurrentHashMap

class LiveCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter callback indexes this list by position, and each change this class makes to it
     * is followed by the matching notify call so RecyclerView stays in step.
     */
    val items = ArrayList<FeedItem>()
    /**
     * When true, buildItem discards comments whose role is "MEMBER" unless their userID is in
     * allowedUserIds.
     */
    var memberOnly = false
    /**
     * Besides lifting the memberOnly filter, membership here makes a comment show the host tag
     * when bound.
     */
    var allowedUserIds: Set<Long> = emptySet()
    /**
     * 0 means unknown: then no comment counts as self and fromOther is never true, so the merge
     * and repeat checks apply to every incoming comment.
     */
    var selfUserId: Long = 0L

    // 已见 msgId 去重表
    val seenMsgIds = ConcurrentHashMap<String, Boolean>()

    override fun getItemCount() = items.size

    /**
     * 0 is a system line, 1 an own comment, 2 another user's comment; onCreateViewHolder sends
     * every value other than 0 and 1 to ListViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SystemItem -> 0
            is UserCommentItem -> if (item.isSelf) 1 else 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SectionViewHolder(SystemMsgBinding.inflate(inflater, parent, false))
            1 -> ItemViewHolder(CommentItemBinding2.inflate(inflater, parent, false))
            else -> ListViewHolder(this, ContentItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The holder casts below depend on getItemViewType and onCreateViewHolder agreeing; a mismatch
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SystemItem -> (holder as SectionViewHolder).binding.tvSystemMsg.text = item.text
            is UserCommentItem -> {
                val itemView = item as UserCommentItem
                val isSelf = itemView.isSelf
                val comment = itemView.comment
                with(holder) {
                    if (isSelf) (this as ItemViewHolder).binding.apply { tvContent.text = "我: " + comment.text }
                    else (this as ListViewHolder).binding.apply {
                        // Role "HOST" or a userID in allowedUserIds gives the host tag, "MEMBER"
                        // or a blank role gives none, and any other role is shown in brackets,
                        // e.g. role "ADMIN" gives the prefix 【ADMIN】.
                        val roleTag =
                            if (comment.role == "HOST" || (holder as ListViewHolder).adapterRef.allowedUserIds.contains(comment.userID))
                                "【主播】"
                            else if (comment.role == "MEMBER" || comment.role.isBlank()) ""
                            else "【${comment.role}】"
                        val name =
                            roleTag + comment.nick.ifBlank { "匿名用户" }
                        tvContent.text = "$name: ${comment.text}"
                    }
                }
            }
        }
    }

    /**
     * A blank msgId is never checked against or stored in seenMsgIds, so such comments are
     * filtered only by the text-based checks below.
     */
    fun addComment(item: CommentItem) {
        // 1) msgId 去重
        if (!item.msgId.isBlank() && seenMsgIds.containsKey(item.msgId)) {
            android.util.Log.d(
                "LiveCommentAdapter",
                "addComment skip (seen msgId): ${item.msgId} text=${item.text}"
            )
            return
        }
        // 2) 同 text 的 pending 乐观项 → 就地 merge（升级为真实 userID/msgId，保持原位）
        //    从后往前找：匹配最近的那条同 text pending 项；仅查最近 8 条。
        val mergeEnd = items.size
        // With 20 items the window is indices 12..19; with 5 items it is 0..4.
        val mergeStart = if (mergeEnd <= 8) 0 else mergeEnd - 8
        // True only when both ids are known and differ; such comments skip the merge and repeat
        // checks and are appended unless their msgId was already seen or memberOnly filters them
        // out.
        val fromOther = selfUserId > 0 && item.userID > 0 && item.userID != selfUserId
        val pendingIdx = (mergeStart..<mergeEnd).findLast { idx ->
            val entry = items[idx]
            !fromOther && entry is UserCommentItem &&
                entry.pending &&
                entry.comment.text == item.text
        } ?: -1
        if (pendingIdx >= 0) {
            val pendingItem = items[pendingIdx] as UserCommentItem
            android.util.Log.d(
                "LiveCommentAdapter",
                "addComment merge pending text==${item.text} pendingKey=${pendingItem.comment.msgId} realMsgId=${item.msgId}"
            )
            // Non-blank incoming values win and blank ones keep the pending value; userID is taken
            // from the incoming comment only when it is positive.
            val mergedComment = pendingItem.comment.copy(
                msgId = item.msgId.ifBlank { pendingItem.comment.msgId },
                nick = item.nick.ifBlank { null } ?: pendingItem.comment.nick,
                avatar = item.avatar.ifBlank { null } ?: pendingItem.comment.avatar,
                role = item.role.ifBlank { null } ?: pendingItem.comment.role,
                text = item.text,
                userID = if (item.userID > 0) item.userID else pendingItem.comment.userID
            )
            // Replaced in place as an own comment that is no longer pending, so the position is
            // kept and a change notice is used instead of an insert.
            items[pendingIdx] = UserCommentItem(mergedComment, true, false)
            // The placeholder key is removed so it no longer matches in seenMsgIds, and the real
            // msgId, if any, is recorded so later copies are dropped.
            seenMsgIds.remove(pendingItem.comment.msgId)
            if (!mergedComment.msgId.isBlank()) {
                seenMsgIds[mergedComment.msgId] = true
            }
            notifyItemChanged(pendingIdx)
            return
        }
        // 3) 最近 6 条里已有同 text 的自己发送项（非 pending）→ 丢弃
        val recentStart = if (items.size <= 6) 0 else items.size - 6
        // A comment whose text matches a confirmed own comment among the last six items is dropped
        // even when its msgId has not been seen.
        val recentDupIdx = (recentStart..<items.size).findLast { idx ->
            val recent = items[idx]
            !fromOther && recent is UserCommentItem &&
                recent.isSelf &&
                !recent.pending &&
                recent.comment.text == item.text
        } ?: -1
        if (recentDupIdx >= 0) {
            android.util.Log.d(
                "LiveCommentAdapter",
                "addComment skip (dup self recent): text=${item.text}"
            )
            return
        }
        // 4) 正常路径：append
        val newItem = buildItem(item) ?: return
        if (!item.msgId.isBlank()) {
            seenMsgIds[item.msgId] = true
        }
        // Taken before add, this is the index the new item lands at.
        val insertPos = items.size
        items.add(newItem)
        notifyItemInserted(insertPos)
    }

    /**
     * 把 pending 占位升级为真实 msgId；找不到对应 pending 项时只登记 realMsgId。
     */
    fun confirmPending(pendingKey: String, realMsgId: String) {
        // Searches the whole list, unlike the eight-item window in addComment, and takes the first
        // match.
        val pendingIdx = items.indexOfFirst {
            it is UserCommentItem && it.pending && it.comment.msgId == pendingKey
        }
        if (pendingIdx < 0) {
            // 未找到 pending 项：登记真实 msgId，供后续去重
            seenMsgIds[realMsgId] = true
            return
        }
        val pendingItem = items[pendingIdx] as UserCommentItem
        val upgraded = pendingItem.comment.copy(msgId = realMsgId)
        // Keeps the item's isSelf flag and clears only the pending state, with the position
        // unchanged.
        items[pendingIdx] = UserCommentItem(upgraded, pendingItem.isSelf, false)
        // The placeholder key is swapped for the real msgId, so a later addComment with that msgId
        // is skipped.
        seenMsgIds.remove(pendingKey)
        seenMsgIds[realMsgId] = true
        notifyItemChanged(pendingIdx)
    }

    /**
     * 移除 pending 占位项。
     */
    fun removePending(pendingKey: String) {
        val pendingIdx = items.indexOfFirst {
            it is UserCommentItem && it.pending && it.comment.msgId == pendingKey
        }
        // When no pending item matches, nothing changes, and seenMsgIds keeps the key.
        if (pendingIdx < 0) return
        items.removeAt(pendingIdx)
        seenMsgIds.remove(pendingKey)
        notifyItemRemoved(pendingIdx)
    }

    /**
     * System lines skip every duplicate and member check and are always appended at the end.
     */
    fun addSystemMessage(text: String) {
        items.add(SystemItem(text))
        notifyItemInserted(items.size - 1)
    }

    fun buildItem(item: CommentItem): UserCommentItem? {
        // Only this filter returns null: with memberOnly on, role "MEMBER" and userID 42 missing
        // from allowedUserIds, the comment is dropped, while role "HOST" passes.
        if (memberOnly && item.role == "MEMBER" && item.userID !in allowedUserIds) return null
        // selfUserId 未设置（0）时不判为自己
        val isSelf = selfUserId > 0 && item.userID == selfUserId
        return UserCommentItem(item, isSelf, false)
    }
}
