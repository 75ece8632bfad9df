package h2scratch
import com.chad.library.adapter.base.*
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
class A : BaseQuickAdapter<String, BaseViewHolder>(1) {
    override fun convert(helper: BaseViewHolder?, item: String?) { helper?.setText(1, item)?.setGone(2, true)?.addOnClickListener(1, 2) }
}
class B(l: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(1, l) {
    override fun convert(helper: BaseViewHolder, item: String) { helper.getView<android.view.View>(1).visibility = 0 }
}
fun f(a: A, r: SmartRefreshLayout) {
    a.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, p -> a.data[p] }
    a.setOnItemChildClickListener { adapter, view, position -> }
    r.setOnRefreshListener { it.finishRefresh() }
    r.setOnLoadMoreListener { it.finishLoadMoreWithNoMoreData() }
    r.setOnRefreshListener(OnRefreshListener { })
}
