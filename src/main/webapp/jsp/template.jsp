<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${info.className}</title>
</head>
<body>
<p>${info.className} : ${info.templateName}</p>
<hr>
${view}
</body>
</html>
