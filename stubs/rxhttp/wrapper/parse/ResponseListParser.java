// Stand-in for the app-side rxhttp parser ResponseListParser (rxhttp is not served): reads the {code,msg,data}
// envelope and returns data as a list. Used as `new ResponseListParser<X>() {}` so the element type X is read
// from the anonymous subclass.
package rxhttp.wrapper.parse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class ResponseListParser<T> implements Parser<List<T>> {

    private final Type listType;

    protected ResponseListParser() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException("ResponseListParser needs its element type: use new ResponseListParser<X>() {}");
        }
        Type elementType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        listType = TypeToken.getParameterized(List.class, elementType).getType();
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        return Envelope.readData(response, listType);
    }
}
