package h2scratch;
import com.chad.library.adapter.base.*;
import java.util.List;
public class J extends BaseQuickAdapter {
    public J(List data) { super(1, data); }
    @Override protected void convert(BaseViewHolder helper, Object item) { }
}
